/*
 * Stand-in for the MongoDB server, which cannot be installed here: mongo-java-server's in-memory
 * backend bound to localhost:27017. Each argument collection=file.json (a JSON array of documents,
 * as mongoexport --jsonArray writes) is loaded into the database "indoor". Data is lost on exit.
 */

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonValue;

public class MongoStub {

	public static void main(String[] args) throws Exception {
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("localhost", 27017);
		try (MongoClient client = MongoClients.create("mongodb://localhost:27017")) {
			for (String arg : args) {
				String[] pair = arg.split("=", 2);
				BsonArray documents = BsonArray.parse(Files.readString(Path.of(pair[1])));
				client.getDatabase("indoor").getCollection(pair[0], BsonDocument.class)
						.insertMany(documents.stream().map(BsonValue::asDocument).collect(Collectors.toList()));
				System.out.println("loaded " + documents.size() + " documents into " + pair[0]);
			}
		}
		System.out.println("MongoDB stand-in listening on localhost:27017");
		Thread.currentThread().join();
	}

}
