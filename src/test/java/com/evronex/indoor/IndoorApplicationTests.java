/*
 * Boots the full Spring context with MockMvc against an in-memory MongoDB server that starts when
 * the class loads. Before every test the database is dropped and reseeded with five images in
 * json_data and one nested site model tree. The expectations on the image filter and the within
 * endpoint rest on that data alone.
 */
package com.evronex.indoor;

import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.evronex.indoor.core.entity.siteModel.Polygon;
import com.evronex.indoor.core.entity.siteModel.SiteModel;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.util.Arrays;
import java.util.List;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The endpoints through the whole Spring context, against mongo-java-server in-process.
 */
@SpringBootTest
@AutoConfigureMockMvc
class IndoorApplicationTests {

	/**
	 * Bound at class load, before the context starts, so the URI exists when the property source
	 * below is read; the path selects the indoor database.
	 */
	private static final MongoServer server = new MongoServer(new MemoryBackend());
	private static final String uri = server.bindAndGetConnectionString() + "/indoor";

	@Autowired
	private MockMvc mvc;

	@Autowired
	private MongoTemplate mongoTemplate;

	@DynamicPropertySource
	static void mongo(DynamicPropertyRegistry registry) {
		registry.add("spring.data.mongodb.uri", () -> uri);
	}

	@AfterAll
	static void stop() {
		server.shutdown();
	}

	@BeforeEach
	void data() {
		// Dropping first limits each test's view to exactly this seed, whatever an earlier test
		// left.
		mongoTemplate.getDb().drop();
		// file_path, [lon, lat, z], floor z, site model id
		image("a", 116.3970, 39.9080, 12.0, 0.0, 1);
		image("b", 116.3975, 39.9085, 12.0, 0.0, 1);
		image("c", 116.3980, 39.9090, 24.0, 12.0, 1);
		// far lies well away from the query point used below, and other site sits next to a but
		// under site id 2, so both show what the filter drops.
		image("far", 116.4700, 39.9500, 12.0, 0.0, 1);
		image("other site", 116.3971, 39.9081, 12.0, 0.0, 2);
		SiteModel room = model("room", 10, 40, 0.0, 10.0, null);
		// a model without a polygon never holds a point
		SiteModel noPolygon = model(null, 0, 0, 0.0, 10.0, null);
		noPolygon.setPolygon(null);
		// Tree: building (0..100, z 0..30) holds floor (0..100, z 0..10), which holds room
		// (10..40) and the model without a polygon; polygon type carries the name the tests check.
		SiteModel floor = model("floor", 0, 100, 0.0, 10.0, List.of(room, noPolygon));
		mongoTemplate.save(model("building", 0, 100, 0.0, 30.0, List.of(floor)));
	}

	@Test
	void apiDocsListBothOperations() throws Exception {
		mvc.perform(get("/v2/api-docs")).andExpect(status().isOk())
				.andExpect(jsonPath("$.paths['/api/images/filter'].get").exists())
				.andExpect(jsonPath("$.paths['/api/site_model/within'].get").exists());
	}

	@Test
	void radiusQueryKeepsNearImagesOfTheSite() throws Exception {
		String near = "/api/images/filter?lat=39.9080&lon=116.3970&radius=0.5&siteModelEntity=1";
		mvc.perform(get(near)).andExpect(jsonPath("$[*].file_path").value(contains("a", "b", "c")));
		// Only c has a floor z below 15 and a location z above it.
		mvc.perform(get(near + "&z=15")).andExpect(jsonPath("$[*].file_path").value(contains("c")));
		// The first two matches by insertion order come back.
		mvc.perform(get(near + "&limit=2")).andExpect(jsonPath("$[*].file_path").value(contains("a", "b")));
	}

	@Test
	void boxQueryKeepsInclusiveBoundsAndEveryStepthImage() throws Exception {
		// The bounds equal a's and c's coordinates exactly, so their presence shows inclusive
		// bounds; step 2 keeps the first and third of three matches.
		mvc.perform(get("/api/images/filter?lat_min=39.9080&lat_max=39.9090&lon_min=116.3970&lon_max=116.3980&step=2&siteModelEntity=1"))
				.andExpect(jsonPath("$[*].file_path").value(contains("a", "c")));
		mvc.perform(get("/api/images/filter?lat_min=39.9080&lat_max=39.9090&lon_min=116.3970&lon_max=116.3980&siteModelEntity=1"))
				.andExpect(jsonPath("$[*].file_path").value(contains("a", "b", "c")));
	}

	@Test
	void filterFailsWithoutACompleteQuery() {
		// lat comes without lon, and lon_min without lon_max, so neither the radius query nor the
		// box query is complete.
		assertThatThrownBy(() -> mvc.perform(get("/api/images/filter?lat=39.9&lat_min=39.9&lat_max=40&lon_min=116")))
				.hasRootCauseMessage("没有查询到数据，请检查入参");
	}

	@Test
	void withinReturnsTheModelHoldingThePoint() throws Exception {
		// The point lies in building, floor and room; the type parameter selects room, and its
		// null children do not appear in the JSON.
		mvc.perform(get("/api/site_model/within?location=20,20,5&type=room"))
				.andExpect(jsonPath("$.polygon.type").value("room"))
				.andExpect(jsonPath("$.children").doesNotExist());
		// z 20 is above floor's z_max of 10, so only building holds this point.
		mvc.perform(get("/api/site_model/within?location=60,60,20")).andExpect(jsonPath("$.polygon.type").value("building"));
	}

	@Test
	void withinFailsWithoutZOrOutsideEveryPolygon() {
		// One location lacks z, and the other lies outside building's 0..100 square.
		for (String location : Arrays.asList("20,20", "500,500,5")) {
			assertThatThrownBy(() -> mvc.perform(get("/api/site_model/within?location=" + location)))
					.hasRootCauseMessage("没有找到符合多边形的点");
		}
	}

	private void image(String file, double lon, double lat, double z, double floorZ, int site) {
		mongoTemplate.insert(new Document("location", Arrays.asList(lon, lat, z)).append("file_path", file)
				.append("floor_location", Arrays.asList(0.0, 0.0, floorZ)).append("site_model_entity_id", site), "json_data");
	}

	private SiteModel model(String type, double min, double max, double zMin, double zMax, List<SiteModel> children) {
		Polygon polygon = new Polygon();
		polygon.setType(type);
		// A single square ring from (min, min) to (max, max), with four corners and the first not
		// repeated.
		polygon.setCoordinates(List.of(List.of(List.of(min, min), List.of(max, min), List.of(max, max), List.of(min, max))));
		SiteModel model = new SiteModel();
		model.setPolygon(polygon);
		model.setZ_min(zMin);
		model.setZ_max(zMax);
		model.setChildren(children);
		return model;
	}

}
