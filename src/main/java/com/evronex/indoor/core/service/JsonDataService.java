/*
 * Declares one query that filters stored capture-point records, with the filtering mode chosen by
 * the runtime subtype of the request.
 */
package com.evronex.indoor.core.service;

import com.evronex.indoor.core.dto.QueryJsonDataBase;
import com.evronex.indoor.core.entity.jsonData.JsonData;

import java.util.List;

public interface JsonDataService {

    /**
     *  过滤图片数据
     */
    List<JsonData> filterJsonData(QueryJsonDataBase data);
}
