/*
 * Checks distance against one degree of latitude in miles, and the point-in-polygon test on a
 * concave U shape.
 */
package com.evronex.indoor.base.util.JsonUtil;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

import java.awt.geom.Point2D;
import java.util.List;
import org.junit.jupiter.api.Test;

class JsonUtilTest {

	@Test
	void distanceOfOneDegreeOfLatitudeInMiles() {
		Double miles = JsonUtil.distance(new Double[] {116.0, 39.0}, new Double[] {116.0, 40.0}, new Options().setUnits("miles"));
		assertThat(miles).isCloseTo(69.09, within(0.01));
	}

	@Test
	void concavePolygonHoldsItsInsideButNotItsNotch() {
		List<Point2D.Double> u = List.of(new Point2D.Double(0, 0), new Point2D.Double(3, 0), new Point2D.Double(3, 3),
				new Point2D.Double(2, 3), new Point2D.Double(2, 1), new Point2D.Double(1, 1), new Point2D.Double(1, 3),
				new Point2D.Double(0, 3));
		assertThat(JsonUtil.IsPtInPoly(new Point2D.Double(0.5, 2), u)).isTrue();
		// From (1.5, 2) the ray crosses x = 2 and x = 3, an even count, so the notch point is
		// outside; from (0.5, 2) it also crosses x = 1, an odd count, so it is inside.
		assertThat(JsonUtil.IsPtInPoly(new Point2D.Double(1.5, 2), u)).isFalse();
	}

}
