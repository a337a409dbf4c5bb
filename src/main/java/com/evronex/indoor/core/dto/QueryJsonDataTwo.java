/*
 * Adds latitude and longitude bounds for a box query, which the controller uses only when all four
 * are set and lat or lon is missing.
 */
package com.evronex.indoor.core.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryJsonDataTwo extends QueryJsonDataBase{

    //纬度最大值
    private Double lat_max;
    //纬度最小值
    private Double lat_min;
    //经度最大值
    private Double lon_max;
    //经度最小值
    private Double lon_min;


}
