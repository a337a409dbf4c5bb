/*
 * Two geometry helpers: a great-circle distance scaled by the Factors entry for the Options unit,
 * and an even-odd point-in-polygon test.
 */
package com.evronex.indoor.base.util.JsonUtil;

import java.awt.geom.Point2D;
import java.util.List;

public class JsonUtil {

	/**
	 * 两点间的大圆距离(haversine), 坐标为 [经度, 纬度] 的角度值, 结果单位取 options.units
	 */
	public static Double distance(Double[] from, Double[] to, Options options) {
		double dLat = Math.toRadians(to[1] - from[1]);
		double dLon = Math.toRadians(to[0] - from[0]);
		double lat1 = Math.toRadians(from[1]);
		double lat2 = Math.toRadians(to[1]);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.pow(Math.sin(dLon / 2), 2) * Math.cos(lat1) * Math.cos(lat2);
		return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * Factors.getFactorsData(options.getUnits());
	}

	/**
	 * 判断点是否在多边形内(射线法, 奇偶规则), pts 为按顺序排列的顶点
	 */
	public static boolean IsPtInPoly(Point2D.Double point, List<Point2D.Double> pts) {
		boolean inside = false;
		// j trails i from the last vertex, so the closing edge is tested too; an empty list
		// returns false.
		for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
			Point2D.Double a = pts.get(i);
			Point2D.Double b = pts.get(j);
			// Only edges that straddle the point's y pass, which also rules out b.y == a.y before
			// the division; the flag flips when the crossing lies right of the point.
			if ((a.y > point.y) != (b.y > point.y)
					&& point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}

}
