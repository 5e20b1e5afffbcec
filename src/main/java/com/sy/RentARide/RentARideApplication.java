/*
 * Boots the RentARide Spring Boot application, letting Spring configure and start it from this
 * package.
 */
package com.sy.RentARide;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class RentARideApplication {

	public static void main(String[] args) {
		SpringApplication.run(RentARideApplication.class, args);
	}

}
