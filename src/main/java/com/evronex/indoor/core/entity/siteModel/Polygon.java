package com.evronex.indoor.core.entity.siteModel;

import java.util.List;

import lombok.Data;

/**
 * GeoJSON 多边形: 环的列表, 每个点为 [x, y]
 */
@Data
public class Polygon {

    /**
     * 多边形类型
     */
    private String type;
    /**
     * 坐标
     */
    private List<List<List<Double>>> coordinates;

}
