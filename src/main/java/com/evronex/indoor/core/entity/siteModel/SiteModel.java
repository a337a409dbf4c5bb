package com.evronex.indoor.core.entity.siteModel;

import java.util.List;

import lombok.Data;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 存放在 "site_model" 集合中, 子模型嵌套在 children 里
 */
@Data
@Document(collection = "site_model")
public class SiteModel {

    /**
     * 子模型
     */
    private List<SiteModel> children;
    /**
     * 最大高度
     */
    private Double z_max;
    /**
     * 最小高度
     */
    private Double z_min;
    /**
     * 多边形
     */
    private Polygon polygon;

}
