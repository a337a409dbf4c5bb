/*
 * Holds the query fields shared by the point and box queries, with Lombok accessors and
 * equals/hashCode.
 */
package com.evronex.indoor.core.dto;

import lombok.Data;

@Data
public class QueryJsonDataBase {

    //场景编号
    private String sceneNum;
    //记录数量
    private Integer limit;
    //海拔高度
    private Double z;
    //场景id
    private Long siteModelEntity;
    //步长
    private Integer step;
}
