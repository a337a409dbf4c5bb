/*
 * Handles GET /api/images/filter. Spring binds the same request parameters into both a
 * centre-and-radius query and a bounding-box query. switchQueryData picks whichever is complete
 * and hands it to JsonDataService.filterJsonData, and the resulting list is returned as JSON.
 */
package com.evronex.indoor.core.controller;

import com.evronex.indoor.core.dto.QueryJsonDataBase;
import com.evronex.indoor.core.dto.QueryJsonDataOne;
import com.evronex.indoor.core.dto.QueryJsonDataTwo;
import com.evronex.indoor.core.entity.jsonData.JsonData;
import com.evronex.indoor.core.service.JsonDataService;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * json数据 前端控制器
 * </p>
 *
 */
@Api(tags = "json数据接口")
@RestController
@RequestMapping("/api/images")
public class JsonDataController {

    private final JsonDataService jsonDataService;

    public JsonDataController(JsonDataService jsonDataService) {
        this.jsonDataService = jsonDataService;
    }

    @ApiOperation(value = "json数据")
    @ApiOperationSupport(order = 1)
    @GetMapping("/filter")
    public List<JsonData> filter(QueryJsonDataOne queryJsonDataOne, QueryJsonDataTwo queryJsonDataTwo){
        // Both objects are bound from the same parameters, so the chosen one also carries
        // sceneNum, limit, z and step.
        QueryJsonDataBase data = switchQueryData(queryJsonDataOne, queryJsonDataTwo);
        return jsonDataService.filterJsonData(data);
    }

    /**
     * The point query wins whenever lat and lon are both present, even if box bounds are also
     * given; for example, lat=30&lon=120&lat_min=29 selects the point query.
     */
    private QueryJsonDataBase switchQueryData(QueryJsonDataOne queryJsonDataOne,QueryJsonDataTwo queryJsonDataTwo){
        QueryJsonDataBase data = new QueryJsonDataBase();
        if(queryJsonDataOne.getLat() != null && queryJsonDataOne.getLon() != null){
            data = queryJsonDataOne;
        } else if(queryJsonDataTwo.getLat_min() != null && queryJsonDataTwo.getLat_max() != null && queryJsonDataTwo.getLon_min() != null && queryJsonDataTwo.getLon_max() != null){
            data = queryJsonDataTwo;
        }
        return data;
    }
}
