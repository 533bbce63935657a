/*
 * Converts FHIR resources between XML and JSON text with the library's parsers and composers. Each
 * method creates its own parser or composer, so calls share no state. Any failure prints a stack
 * trace and returns null. The entry point parses a JSON file into a resource and prints it as XML.
 */
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.hl7.fhir.instance.formats.JsonComposer;
import org.hl7.fhir.instance.formats.JsonParser;
import org.hl7.fhir.instance.formats.XmlComposer;
import org.hl7.fhir.instance.formats.XmlParser;
import org.hl7.fhir.instance.model.Resource;

public class FhirXmlConvDstuOne {
	
	public static String ResourceToXml (Resource res)
	
	{
		XmlComposer xmlcomposer = new XmlComposer();
		
		String resAsXml = null;
		
	try 
	
	{
		// The true argument asks the composer for indented output.
		resAsXml =  xmlcomposer.composeString(res, true);
		}
	
		catch (Exception e) 
	{
		e.printStackTrace();
	}
		return resAsXml;
	}
	
	public static String ResourceToJson (Resource res)
	
	{
		JsonComposer jsoncomposer = new JsonComposer();
		
		String resAsJson = null;
		
	try {
		resAsJson =  jsoncomposer.composeString(res, true);
	} catch (Exception e) {
		e.printStackTrace();
	}
		return resAsJson;
	}
	
	public static Resource fromXmltoResource(InputStream inputstream)
	
	{
		XmlParser xmlparse = new XmlParser();
		
		Resource xmlresource = null;
		
	try 
	
	{
		// Malformed input makes this method return null, so callers must check before composing.
		xmlresource =  xmlparse.parse(inputstream);
		}
	
		catch (Exception e1) 
	{
		e1.printStackTrace();
	}
		return xmlresource;
	}
	
	public static Resource fromJsontoResource(InputStream inputstream)
	
	{
		JsonParser jsonparse = new JsonParser();
		
		Resource jsonresource = null;
		
	try 
	
	{
		jsonresource =  jsonparse.parse(inputstream);
		}
	
		catch (Exception e) 
	{
		e.printStackTrace();
	}
		return jsonresource;
	}



	public static void main(String[] args) throws FileNotFoundException  {
	
		
		
	// If the file is missing, FileNotFoundException escapes main uncaught.
	InputStream istream = new FileInputStream("C:/Users/sampleuser/Desktop/testxml/chalmersjson.json");  // import file as inputstream
	
	Resource res = fromJsontoResource (istream);

	
	System.out.println(ResourceToXml (res));
	
	
	}
	
}
