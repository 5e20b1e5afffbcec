/*
 * Boots the full application with a mock web layer and checks four things end to end: redirects
 * and CORS on the rental page, multi-file image upload, copying a stored image, and how a customer
 * is mapped to columns and JSON. Before each test the customer web controller's upload directory
 * is pointed at a fresh temporary folder. That keeps every upload and lookup off the real disk and
 * starts each test with an empty folder. The getImage test also writes to and deletes a fixed
 * absolute path under /src.
 */
package com.sy.RentARide;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sy.RentARide.Model.CustomerRegistrationDetails;
import com.sy.RentARide.WebController.CustomerWebController;

import jakarta.persistence.EntityManager;

@SpringBootTest
@AutoConfigureMockMvc
class RentARideApplicationTests {

	@Autowired
	MockMvc mvc;

	@Autowired
	CustomerWebController controller;

	@Autowired
	EntityManager entityManager;

	@Autowired
	JdbcTemplate jdbc;

	@Autowired
	ObjectMapper mapper;

	@TempDir
	Path uploads;

	/**
	 * Runs before every test, so each test reads and writes only its own empty temporary folder.
	 */
	@BeforeEach
	void pointUploadsAtTempFolder() {
		controller.UPLOAD_DIRECTORY = uploads.toString();
	}

	@Test
	void rentalCarsRedirectsToSignUpAndOnlyTheFrontEndPassesCors() throws Exception {
		mvc.perform(get("/RentalCars")).andExpect(status().isFound())
				.andExpect(redirectedUrl("http://localhost:3000/sign-up"));
		// A CORS preflight from port 3000 must be answered with that exact origin echoed back,
		// while the same request from port 4000 is refused with 403.
		mvc.perform(options("/RentalCars").header("Origin", "http://localhost:3000")
				.header("Access-Control-Request-Method", "GET")).andExpect(status().isOk())
				.andExpect(header().string("Access-Control-Allow-Origin", "http://localhost:3000"));
		mvc.perform(options("/RentalCars").header("Origin", "http://localhost:4000")
				.header("Access-Control-Request-Method", "GET")).andExpect(status().isForbidden());
	}

	@Test
	void uploadStoresEveryImageInOneNewFolderAndFailsWhenAFileIsRefusedOrCannotBeWritten() throws Exception {
		// Both parts share the name "image", so one request carries two files and the endpoint
		// should treat them as a single upload.
		String page = mvc.perform(multipart("/cars/uploadImage").file(new MockMultipartFile("image", "a.png", "image/png", new byte[] { 1, 2 }))
				.file(new MockMultipartFile("image", "b.jpg", "image/jpeg", new byte[] { 3 }))).andExpect(status().isOk())
				.andExpect(view().name("login")).andReturn().getResponse().getContentAsString();
		File[] folders = uploads.toFile().listFiles();
		// The temporary folder was empty before this request, so exactly one entry shows that both
		// files went into the same new folder.
		assertEquals(1, folders.length);
		// The folder name is a 36-character lowercase UUID, an underscore and a run of digits.
		assertTrue(folders[0].getName().matches("[0-9a-f-]{36}_\\d+"));
		assertArrayEquals(new byte[] { 1, 2 }, Files.readAllBytes(folders[0].toPath().resolve("a.png")));
		assertArrayEquals(new byte[] { 3 }, Files.readAllBytes(folders[0].toPath().resolve("b.jpg")));
		// The rendered page shows the absolute path of b.jpg, the last file in the request.
		assertTrue(page.contains("<p>" + folders[0].toPath().resolve("b.jpg").toAbsolutePath() + "</p>"));

		// A request with no "image" part is rejected with 400, and the folder count staying at 1
		// shows nothing was created for it.
		mvc.perform(multipart("/cars/uploadImage").file("other", new byte[] { 1 })).andExpect(status().isBadRequest());
		assertEquals(1, uploads.toFile().list().length);

		// a part with no file name would be written onto its folder
		assertThrows(IOException.class,
				() -> mvc.perform(multipart("/cars/uploadImage").file(new MockMultipartFile("image", "", "image/png", new byte[] { 1 }))));
	}

	@Test
	void getImageCopiesTheStoredImageIntoTheImagesFolderAndFailsWhenItIsMissing() throws Exception {
		Path copy = Paths.get("/src/main/resources/static/images/cha.png");
		Files.deleteIfExists(copy);
		// When nothing is stored at the looked-up path, the call ends in an IOException and no
		// copy appears.
		assertThrows(IOException.class, () -> mvc.perform(post("/cars/getImage").contentType(MediaType.APPLICATION_JSON).content("{}")));
		assertFalse(Files.exists(copy));

		// This is the fixed stored location the endpoint reads, placed under the temporary upload
		// folder.
		Path stored = uploads.resolve("24037837-4db1-46b1-9f47-3d79c37854c2_1724650273424/cha.png");
		Files.createDirectories(stored.getParent());
		Files.write(stored, new byte[] { 7, 8 });
		try {
			mvc.perform(post("/cars/getImage").contentType(MediaType.APPLICATION_JSON).content("{}"))
					.andExpect(status().isOk()).andExpect(view().name("login"));
			assertArrayEquals(new byte[] { 7, 8 }, Files.readAllBytes(copy));
		} finally {
			// Removes the copy even if an assertion fails, because it lives outside the temporary
			// folder.
			Files.deleteIfExists(copy);
		}
	}

	@Test
	@Transactional
	void customerIsStoredUnderItsColumnsAndWrittenUnderItsJsonNames() throws Exception {
		UUID id = UUID.randomUUID();
		entityManager.persist(new CustomerRegistrationDetails(id, "Asha", "secret", "asha@mail.com", "SIGNED_UP", "98450",
				"98451", "30"));
		// Flush forces the insert so JDBC can see it, and clear empties the persistence context so
		// the later find loads the row from the database.
		entityManager.flush();
		entityManager.clear();
		// Reads the raw columns directly, proving the snake_case column names and values without
		// going through the entity mapping.
		assertEquals("asha@mail.com,98450,98451,SIGNED_UP", jdbc.queryForObject(
				"select concat_ws(',', email_id, mobile_no, alternative_mobile_no, sign_status) from customer_registration_details where id = ?",
				String.class, id));
		CustomerRegistrationDetails loaded = entityManager.find(CustomerRegistrationDetails.class, id);
		// Compares the trees so that key order doesn't matter and the serialized JSON keys, such
		// as emailID and alternativeMobileNO, must match exactly.
		assertEquals(mapper.readTree("{\"id\":\"" + id + "\",\"name\":\"Asha\",\"password\":\"secret\",\"emailID\":\"asha@mail.com\","
				+ "\"signStatus\":\"SIGNED_UP\",\"phoneNumber\":\"98450\",\"alternativeMobileNO\":\"98451\",\"age\":\"30\"}"),
				mapper.valueToTree(loaded));
	}

}
