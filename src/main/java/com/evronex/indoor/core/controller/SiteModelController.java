/*
 * Handles GET /api/site_model/within by passing a location array and a type string to
 * SiteModelService.within, returning the resulting SiteModel as JSON.
 */
package com.evronex.indoor.core.controller;

import com.evronex.indoor.core.entity.siteModel.SiteModel;
import com.evronex.indoor.core.service.SiteModelService;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * siteModel数据 前端控制器
 * </p>
 *
 */
@Api(tags = "json数据接口")
@RestController
@RequestMapping("/api/site_model")
public class SiteModelController {

    private final SiteModelService siteModelService;

    public SiteModelController(SiteModelService siteModelService) {
        this.siteModelService = siteModelService;
    }

    @ApiOperation(value = "siteModel数据")
    @ApiOperationSupport(order = 1)
    @GetMapping("/within")
    public SiteModel within(Double[] location,String type){
        return siteModelService.within(location,type);
    }


}
