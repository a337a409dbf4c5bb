/*
 * Adds a centre point and radius to the base fields; the all-args constructor takes only radius,
 * lat and lon.
 */
package com.evronex.indoor.core.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryJsonDataOne extends QueryJsonDataBase {

    //radius 半径
    private Double radius;
    //中心点纬度
    private Double lat;
    //中心点经度
    private Double lon;


}
