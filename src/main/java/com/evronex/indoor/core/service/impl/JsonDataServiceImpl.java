/*
 * Filters capture-point records from MongoDB in one of two modes, chosen by the request's runtime
 * subtype. Both modes load records, restricted to one site model id when one is given, and then
 * filter them in memory. The QueryJsonDataTwo mode keeps records inside a longitude/latitude box
 * and then thins them by a step. The QueryJsonDataOne mode can keep records at a height, then
 * those within a radius in miles of a point, and then caps the count.
 */
package com.evronex.indoor.core.service.impl;

import com.evronex.indoor.base.util.JsonUtil.JsonUtil;
import com.evronex.indoor.base.util.JsonUtil.Options;
import com.evronex.indoor.core.dto.QueryJsonDataBase;
import com.evronex.indoor.core.dto.QueryJsonDataOne;
import com.evronex.indoor.core.dto.QueryJsonDataTwo;
import com.evronex.indoor.core.entity.jsonData.JsonData;
import com.evronex.indoor.core.service.JsonDataService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
@Slf4j
public class JsonDataServiceImpl implements JsonDataService {


    private final MongoTemplate mongoTemplate;

    /**
     * 过滤jsondata
     */
    @Override
    public List<JsonData> filterJsonData(QueryJsonDataBase data) {
        List<JsonData> list;
        // The pattern-matching instanceof picks the mode by subtype; a null request matches
        // neither branch.
        if (data instanceof QueryJsonDataOne one) {
            list = queryDataOne(one);
        } else if (data instanceof QueryJsonDataTwo two) {
            list = queryDataTwo(two);
        } else {
            // Any other subtype, or a null request, ends here with a generic runtime exception
            // instead of an empty list.
            throw new RuntimeException("没有查询到数据，请检查入参");
        }
        return list;
    }

    /**
     * queryparam = two
     */
    private List<JsonData> queryDataTwo(QueryJsonDataTwo queryJsonData) {
        Query query = new Query();
        if (queryJsonData.getSiteModelEntity() != null) {
            query.addCriteria(Criteria.where("site_model_entity_id").is(queryJsonData.getSiteModelEntity()));
        }
        // Without a site model id the query has no criteria, so the whole collection is loaded
        // before the in-memory filters run.
        List<JsonData> jsonDataList = mongoTemplate.find(query, JsonData.class);


        // 过滤纬度 经度 使用java8的filter
        jsonDataList = jsonDataList.stream().filter(jsonData -> {
            // location[0] is compared as longitude and location[1] as latitude, with all four
            // bounds inclusive. For example, lon_min 10 and lon_max 20 keep a record at longitude
            // 20.
            if (jsonData.getLocation()[0] >= queryJsonData.getLon_min() && jsonData.getLocation()[0] <= queryJsonData.getLon_max()
                    && jsonData.getLocation()[1] >= queryJsonData.getLat_min() && jsonData.getLocation()[1] <= queryJsonData.getLat_max()) {
                return true;
            } else {
                return false;
            }
        }).collect(Collectors.toList());

        // 跳点处理
        return fillNewJsonData(queryJsonData, jsonDataList);

    }

    /**
     * queryparam = two 跳点处理
     *
     * @param queryJsonData two param
     * @param jsonDataList  原数据
     * @return 过滤数据
     */
    private List<JsonData> fillNewJsonData(QueryJsonDataTwo queryJsonData, List<JsonData> jsonDataList) {
        // 跳点逻辑
        List<JsonData> newJsonData = new ArrayList<>();
        // step counts records seen, not records kept, so a record survives when its position in
        // the box-filtered list is a multiple of the step. With step 3, positions 0, 3 and 6 are
        // kept; with step 1, every record is kept.
        int step = 0;
        if(queryJsonData.getStep() != null){
            for (JsonData jsonData : jsonDataList) {
                if (step % queryJsonData.getStep() == 0 || step == 0) {
                    newJsonData.add(jsonData);
                }
                step++;
            }
        } else {
            // With no step, every box-filtered record is returned in query order.
            newJsonData.addAll(jsonDataList);
        }
        return newJsonData;
    }

    /**
     * queryparam = one
     */
    private List<JsonData> queryDataOne(QueryJsonDataOne queryJsonData) {
        // newJsonData is replaced, not appended to, when a radius is given. The limit is applied
        // last, to what survived the height and radius filters, and it keeps the earliest records
        // in query order.
        List<JsonData> newJsonData = new ArrayList<>();
        Query query = new Query();

        if (queryJsonData.getSiteModelEntity() != null) {
            query.addCriteria(Criteria.where("site_model_entity_id").is(queryJsonData.getSiteModelEntity()));
        }

        List<JsonData> jsonDataList = mongoTemplate.find(query, JsonData.class);

        // 如果有楼层
        if (queryJsonData.getZ() != null) {
            jsonDataList = jsonDataList.stream().filter(jsonData -> {
                // A record passes when z lies between floor_location[2] below and location[2]
                // above, inclusive. For example, location[2] = 12 and floor_location[2] = 9 keep z
                // = 10. Both arrays must have a third entry.
                if (jsonData.getLocation()[2] >= queryJsonData.getZ() && jsonData.getFloor_location()[2] <= queryJsonData.getZ()) {
                    return true;
                } else {
                    return false;
                }
            }).collect(Collectors.toList());
        }
        // 有半径
        if (queryJsonData.getRadius() != null) {
            // The radius filter runs after the height filter, so it only sees records that passed
            // that filter.
            newJsonData = filterByRadius(queryJsonData, jsonDataList);
        } else {
            newJsonData.addAll(jsonDataList);
        }
        // 数量限制
        if (queryJsonData.getLimit() != null)
            newJsonData = newJsonData.stream().limit(queryJsonData.getLimit()).collect(Collectors.toList());
        return newJsonData;

    }

    /**
     * 按与查询点的距离(英里)过滤, 保留半径内的点
     *
     * @param queryJsonData 查询参数
     * @param jsonDataList  原数据
     * @return 过滤数据
     */
    private List<JsonData> filterByRadius(QueryJsonDataOne queryJsonData, List<JsonData> jsonDataList) {
        List<JsonData> newJsonData = new ArrayList<>();
        for (JsonData jsonData : jsonDataList) {
            // The query point is built as (lon, lat), the same order as the record's location[0]
            // and location[1].
            Double[] coordinates1 = new Double[2];
            coordinates1[0] = queryJsonData.getLon();
            coordinates1[1] = queryJsonData.getLat();
            Double[] coordinates2 = new Double[2];
            coordinates2[0] = jsonData.getLocation()[0];
            coordinates2[1] = jsonData.getLocation()[1];
            // The "miles" unit option means the radius is compared in miles.
            Double distance = JsonUtil.distance(coordinates1, coordinates2, new Options().setUnits("miles"));
            // The comparison is strict, so a record exactly radius miles away is dropped. For
            // example, radius 1.0 keeps a point at 0.99 miles but not one at 1.0.
            if (queryJsonData.getRadius() > distance) {
                newJsonData.add(jsonData);
            }
        }
        return newJsonData;
    }


}
