// Stand-in for the maker's HttpCommunication: sends a Request over HTTP and maps the JSON answer.
package com.welvavia.michi.communication;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvavia.michi.exception.APIClientException;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HttpCommunication {
	private static final HttpClient CLIENT = HttpClient.newHttpClient();
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static Object perform(Request request, Class<?> type) throws APIClientException {
		StringBuilder url = new StringBuilder(request.url);
		for (String segment : request.pathParams.values()) {
			if (url.charAt(url.length() - 1) != '/') url.append('/');
			url.append(URLEncoder.encode(segment, UTF_8));
		}
		String form = request.params.entrySet().stream()
			.map(p -> URLEncoder.encode(p.getKey(), UTF_8) + "=" + URLEncoder.encode(p.getValue(), UTF_8))
			.collect(Collectors.joining("&"));
		boolean get = request.method == Request.Method.GET;
		if (get && !form.isEmpty()) url.append('?').append(form);

		HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url.toString()))
			.method(request.method.name(), get ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
		if (!get) builder.header("Content-Type", "application/x-www-form-urlencoded");
		request.headers.forEach(builder::header);

		try {
			HttpResponse<String> response = CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
			if (response.statusCode() >= 400) {
				JsonNode error = MAPPER.readTree(response.body());
				throw new APIClientException(error.path("code").asText(null), error.path("message").asText(null));
			}
			if (type == null) return null;
			if (type == String.class) return response.body();
			return MAPPER.readValue(response.body(), type);
		} catch (IOException | InterruptedException e) {
			throw new APIClientException(null, e.toString());
		}
	}
}
