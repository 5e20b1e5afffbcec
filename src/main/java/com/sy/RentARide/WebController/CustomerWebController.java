/*
 * Spring MVC controller that redirects one GET route to an external sign-up page, saves multipart
 * image uploads and copies one stored image into a static images folder. The upload handler writes
 * all files of a request into one new subdirectory of UPLOAD_DIRECTORY and returns the "login"
 * view. The copy handler reads a fixed file from that same upload tree. Both handlers print and
 * rethrow any exception.
 */
package com.sy.RentARide.WebController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@Controller
@CrossOrigin(origins = "http://localhost:3000")
public class CustomerWebController {

	public String UPLOAD_DIRECTORY = "C:/Users/appuser/Desktop/Uploads";

	@Value("${server.context-path}")
	private String contextPath;

	@RequestMapping(value = "/RentalCars", method = RequestMethod.GET)
	public String getIndexForm() {
		return "redirect:http://localhost:3000/sign-up";
	}

	@RequestMapping(value = "/cars/uploadImage", method = RequestMethod.POST, consumes = { MediaType.MULTIPART_FORM_DATA_VALUE }, produces = {
			MediaType.APPLICATION_JSON_VALUE })

	public String uploadImage(Model model, @RequestPart(value = "image") MultipartFile[] files) throws IOException {
		try {
			// id and time are taken before the loop, so every file of one request lands in the
			// same folder; id abc and time 1000 give folder "abc_1000".
			UUID id = UUID.randomUUID();
			Long time = System.currentTimeMillis();
			for (MultipartFile file : files) {
				String filename = file.getOriginalFilename();

				Path fileNameAndPath = Paths.get(UPLOAD_DIRECTORY);
				Files.createDirectories(fileNameAndPath);

				// each upload request gets its own "<uuid>_<millis>" subdirectory
				String uploadFilePath = id + "_" + time;

				fileNameAndPath = Paths.get(fileNameAndPath.toString(), uploadFilePath);
				Files.createDirectories(fileNameAndPath);

				// getFileName() keeps only the last element of the client-supplied name, so
				// "dir/cha.png" is saved as "cha.png".
				fileNameAndPath = Paths.get(fileNameAndPath.toString(), Paths.get(filename).getFileName().toString());

				Files.write(fileNameAndPath, file.getBytes());
				System.out.println("dir::::>>>>" + UPLOAD_DIRECTORY + "<<>>" + file.getOriginalFilename() + "<<>>"
						+ file.getBytes() + "<<>>");

				// Each pass overwrites this attribute, so with several files only the last saved
				// path remains.
				model.addAttribute("path_file_name", fileNameAndPath.toAbsolutePath().toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return "login";
	}

	@RequestMapping(value = "/cars/getImage", method = RequestMethod.POST, consumes = {
			MediaType.APPLICATION_JSON_VALUE })

	public String getImage() throws IOException {
		try{Path uploadedFilePath = Paths.get(UPLOAD_DIRECTORY+"/24037837-4db1-46b1-9f47-3d79c37854c2_1724650273424/cha.png");
		String newPathStr = "/src/main/resources/static/images";
		Path newPath = Paths.get(newPathStr);
		File file = new File(UPLOAD_DIRECTORY+"/24037837-4db1-46b1-9f47-3d79c37854c2_1724650273424/cha.png");
		FileInputStream targetStream = new FileInputStream(file);
		// The stream is closed even if directory creation or the copy fails.
		try (targetStream) {
			Files.createDirectories(newPath);
			// REPLACE_EXISTING lets repeated calls overwrite the earlier copy instead of failing.
			Files.copy(targetStream, newPath.resolve(uploadedFilePath.getFileName()), StandardCopyOption.REPLACE_EXISTING);
		}
	}catch(

	Exception e)
	{
		e.printStackTrace();
		throw e;
	}
		return "login";
	}
}
