/*
 * Runs one set of tests against each listed converter class, reaching every method by reflection
 * so one test body serves them all. The parameter list supplies the class, `call` looks up a
 * public static method by name and argument type, and the helpers build input streams, capture
 * standard output and check that the sample patient's fields survive. The tests cover a JSON to
 * XML to JSON round trip, `main` reading a fixed path, malformed input and a printing method.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.hl7.fhir.instance.model.Resource;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/** One test body for the three copies of the converter, each called by its class. */
@RunWith(Parameterized.class)
public class FhirConvTest {

	@Parameters(name = "{0}")
	public static Iterable<Object[]> copies() {
		return Arrays.asList(new Object[][] { { FhirXmlConvDstuOne.class },
			{ com.jalmedor.FhirXmlConvDSTUone.class }, { wellato.FhirConvUtil.class } });
	}

	@Parameter
	public Class<?> copy;

	private Object call(String method, Class<?> type, Object arg) throws Exception {
		// A null type selects the no-argument overload; passing null to invoke requires the target
		// to be static. Exceptions thrown by the target arrive wrapped in
		// InvocationTargetException.
		return type == null ? copy.getMethod(method).invoke(null) : copy.getMethod(method, type).invoke(null, arg);
	}

	private Resource parse(String method, InputStream in) throws Exception {
		return (Resource) call(method, InputStream.class, in);
	}

	private static InputStream sample() {
		return FhirConvTest.class.getResourceAsStream("/chalmersjson.json");
	}

	private static InputStream text(String s) {
		// getBytes uses the platform default charset.
		return new ByteArrayInputStream(s.getBytes());
	}

	private static void assertPatient(String out) {
		for (String value : new String[] { "Chalmers", "Peter", "James", "12345", "1974-12-25" })
			assertTrue(value + " missing from " + out, out.contains(value));
	}

	private String printed(String method, Class<?> type, Object arg) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes printed text reach the buffer at once; the finally restores the real
		// stream even if the call throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			call(method, type, arg);
		} finally {
			System.setOut(old);
		}
		return buffer.toString();
	}

	@Test
	public void jsonToXmlAndBack() throws Exception {
		String xml = (String) call("ResourceToXml", Resource.class, parse("fromJsontoResource", sample()));
		assertTrue(xml.contains("<Patient xmlns=\"http://hl7.org/fhir\">"));
		assertPatient(xml);
		// Parsing the XML just produced back into a resource closes the round trip.
		String json = (String) call("ResourceToJson", Resource.class, parse("fromXmltoResource", text(xml)));
		assertTrue(json.contains("\"resourceType\": \"Patient\""));
		assertPatient(json);
	}

	@Test
	public void mainPrintsFixedPathFileAsXml() throws Exception {
		Path input = Paths.get("C:/Users/sampleuser/Desktop/testxml/chalmersjson.json");
		Files.createDirectories(input.getParent());
		Files.copy(sample(), input, StandardCopyOption.REPLACE_EXISTING);
		// `main` takes no input path, so the sample is first copied to the location it reads,
		// replacing any earlier copy.
		String out = printed("main", String[].class, new String[0]);
		assertTrue(out.contains("<Patient"));
		assertPatient(out);
	}

	@Test
	public void malformedInputGivesNull() throws Exception {
		assertNull(parse("fromXmltoResource", text("<Patient xmlns=\"http://hl7.org/fhir\"><name>")));
		assertNull(parse("fromJsontoResource", text("{\"resourceType\": \"Patient\", ")));
	}

	@Test
	public void testPrinterPrintsJujuKing() throws Exception {
		// Assume marks the test skipped, not failed, for this class.
		Assume.assumeFalse(copy == FhirXmlConvDstuOne.class);
		// trim drops surrounding whitespace such as a trailing newline.
		assertEquals("TheJUJUking!", printed("TestPrinter", null, null).trim());
	}
}
