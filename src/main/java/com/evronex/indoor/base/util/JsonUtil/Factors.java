/*
 * Maps lowercase unit names to the Earth's mean radius in that unit, with a lookup method
 * returning the radius for a given name.
 */
package com.evronex.indoor.base.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Factors {

	// 数据地球半径
	public final static double EARTHRADIUS = 6.3710088E06;
	// 地球半径在各长度单位下的数值
	public final static Map<String,Double> EARTH_RADIUS_BY_UNIT = new HashMap<String,Double>() {
		{
			put("centimeters", 6.3710088E08);
			put("degrees", 57.22891354143274);
			put("feet", 2.0902260511392E07);
			put("inches", 2.5082661645599997E08);
			put("kilometers", 6371.0088);
			put("meters", EARTHRADIUS);
			put("miles", 3958.761333810546);
			put("millimeters", 6.3710088E09);
			put("nauticalmiles", 3440.069546436285);
			put("radians", 1.0);
			// Yards are derived from metres times 1.0936, so this entry is approximate.
			put("yards", EARTHRADIUS * 1.0936);
		}
	};

	/**
	 * Keys are case-sensitive, and a name not in the map gives null.
	 */
	public static Double getFactorsData(String key){
		return EARTH_RADIUS_BY_UNIT.get(key);
	}


}
