/*
 * Reads FHIR resources from XML or JSON streams and writes resources back out as XML or JSON
 * strings. Every converter uses a fresh library parser or composer and catches all exceptions. It
 * prints the stack trace and returns null, so callers must check for null results. The main method
 * runs the full round trip: it reads a JSON file into a resource and prints it as XML.
 */
package wellato;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.hl7.fhir.instance.formats.JsonComposer;
import org.hl7.fhir.instance.formats.JsonParser;
import org.hl7.fhir.instance.formats.XmlComposer;
import org.hl7.fhir.instance.formats.XmlParser;
import org.hl7.fhir.instance.model.Resource;

public class FhirConvUtil {
	
	public static void TestPrinter()

	{
	
		// Writes a fixed marker line to the console and has no other effect.
		System.out.println("TheJUJUking!");

		}


	
	public static String ResourceToXml (Resource res)
	
	{
		XmlComposer xmlcomposer = new XmlComposer();
		
		String resAsXml = null;
		
	try 
	
	{
		// The true flag selects indented output. An exception leaves resAsXml null.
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
		// Parses the whole stream into one resource and leaves the stream open.
		jsonresource =  jsonparse.parse(inputstream);
		}
	
		catch (Exception e) 
	{
		e.printStackTrace();
	}
		return jsonresource;
	}



	public static void main(String[] args) throws FileNotFoundException  {
	
		
		
	InputStream istream = new FileInputStream("C:/Users/sampleuser/Desktop/testxml/chalmersjson.json");  // import file as inputstream
	
	Resource res = fromJsontoResource (istream);

	
	// Prints the literal text null when parsing or composing failed.
	System.out.println(ResourceToXml (res));
	
	
	}
	
}
