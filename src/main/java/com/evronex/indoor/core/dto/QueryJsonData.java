/*
 * A flat centre-and-radius query with scene, limit and altitude fields, with accessors,
 * equals/hashCode and both constructors generated by Lombok.
 */
package com.evronex.indoor.core.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryJsonData {

    //场景编号
    private String sceneNum;
    //radius 半径
    private Double radius;
    //中心点纬度
    private Double lat;
    //中心点经度
    private Double lon;
    //记录数量
    private Integer limit;
    //海拔高度
    private Double z;
    //场景id
    private Long  siteModelEntityId;



}
