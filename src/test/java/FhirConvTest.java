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
import java.util.function.Function;

import org.hl7.fhir.instance.model.Resource;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** One test body for the three copies of the converter. */
@RunWith(Parameterized.class)
public class FhirConvTest {

	interface Main { void run(String[] args) throws Exception; }

	@Parameters(name = "{0}")
	public static Iterable<Object[]> copies() {
		return Arrays.asList(new Object[][] {
			{ "FhirXmlConvDstuOne", (Function<InputStream, Resource>) FhirXmlConvDstuOne::fromJsontoResource,
				(Function<InputStream, Resource>) FhirXmlConvDstuOne::fromXmltoResource,
				(Function<Resource, String>) FhirXmlConvDstuOne::ResourceToXml,
				(Function<Resource, String>) FhirXmlConvDstuOne::ResourceToJson,
				(Main) FhirXmlConvDstuOne::main, null },
			{ "FhirXmlConvDSTUone", (Function<InputStream, Resource>) com.jalmedor.FhirXmlConvDSTUone::fromJsontoResource,
				(Function<InputStream, Resource>) com.jalmedor.FhirXmlConvDSTUone::fromXmltoResource,
				(Function<Resource, String>) com.jalmedor.FhirXmlConvDSTUone::ResourceToXml,
				(Function<Resource, String>) com.jalmedor.FhirXmlConvDSTUone::ResourceToJson,
				(Main) com.jalmedor.FhirXmlConvDSTUone::main, (Runnable) com.jalmedor.FhirXmlConvDSTUone::TestPrinter },
			{ "FhirConvUtil", (Function<InputStream, Resource>) wellato.FhirConvUtil::fromJsontoResource,
				(Function<InputStream, Resource>) wellato.FhirConvUtil::fromXmltoResource,
				(Function<Resource, String>) wellato.FhirConvUtil::ResourceToXml,
				(Function<Resource, String>) wellato.FhirConvUtil::ResourceToJson,
				(Main) wellato.FhirConvUtil::main, (Runnable) wellato.FhirConvUtil::TestPrinter } });
	}

	private final Function<InputStream, Resource> fromJson, fromXml;
	private final Function<Resource, String> toXml, toJson;
	private final Main main;
	private final Runnable testPrinter;

	public FhirConvTest(String name, Function<InputStream, Resource> fromJson, Function<InputStream, Resource> fromXml,
			Function<Resource, String> toXml, Function<Resource, String> toJson, Main main, Runnable testPrinter) {
		this.fromJson = fromJson;
		this.fromXml = fromXml;
		this.toXml = toXml;
		this.toJson = toJson;
		this.main = main;
		this.testPrinter = testPrinter;
	}

	private static InputStream sample() {
		return FhirConvTest.class.getResourceAsStream("/chalmersjson.json");
	}

	private static InputStream text(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	private static void assertPatient(String out) {
		for (String value : new String[] { "Chalmers", "Peter", "James", "12345", "1974-12-25" })
			assertTrue(value + " missing from " + out, out.contains(value));
	}

	private static String printed(Main run) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run(new String[0]);
		} finally {
			System.setOut(old);
		}
		return buffer.toString();
	}

	@Test
	public void jsonToXmlAndBack() {
		String xml = toXml.apply(fromJson.apply(sample()));
		assertTrue(xml.contains("<Patient xmlns=\"http://hl7.org/fhir\">"));
		assertPatient(xml);
		String json = toJson.apply(fromXml.apply(text(xml)));
		assertTrue(json.contains("\"resourceType\": \"Patient\""));
		assertPatient(json);
	}

	@Test
	public void mainPrintsFixedPathFileAsXml() throws Exception {
		Path input = Paths.get("C:/Users/sampleuser/Desktop/testxml/chalmersjson.json");
		Files.createDirectories(input.getParent());
		Files.copy(sample(), input, StandardCopyOption.REPLACE_EXISTING);
		String out = printed(main);
		assertTrue(out.contains("<Patient"));
		assertPatient(out);
	}

	@Test
	public void malformedInputGivesNull() {
		assertNull(fromXml.apply(text("<Patient xmlns=\"http://hl7.org/fhir\"><name>")));
		assertNull(fromJson.apply(text("{\"resourceType\": \"Patient\", ")));
	}

	@Test
	public void testPrinterPrintsJujuKing() throws Exception {
		Assume.assumeNotNull(testPrinter);
		assertEquals("TheJUJUking!", printed(args -> testPrinter.run()).trim());
	}
}
