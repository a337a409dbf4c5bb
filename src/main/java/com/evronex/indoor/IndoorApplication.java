/*
 * Starts the Spring Boot application, either standalone through main or inside an external servlet
 * container, which calls configure to register this class as the configuration source.
 */
package com.evronex.indoor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

@SpringBootApplication
public class IndoorApplication extends SpringBootServletInitializer {

	private static final Logger log = LoggerFactory.getLogger(IndoorApplication.class);

	/**
	 * Called by the servlet container on WAR deployment, so the same auto-configuration runs as
	 * with main.
	 */
	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(IndoorApplication.class);
	}

	public static void main(String[] args) {
		SpringApplication.run(IndoorApplication.class, args);
		// Logged after run returns, once the context has started.
		log.info("indoor-demo启动");
	}

}
