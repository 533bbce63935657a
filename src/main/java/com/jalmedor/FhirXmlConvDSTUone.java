/*
 * Holds a console helper and four static converters for FHIR resources. Two parse an XML or JSON
 * stream into a resource, and two compose a resource back into XML or JSON text. Each call builds
 * a new library parser or composer, so these methods keep no shared state. Errors are printed, and
 * the method returns null instead of throwing. The main method parses a JSON file and prints it as
 * XML.
 */
package com.jalmedor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.hl7.fhir.instance.formats.JsonComposer;
import org.hl7.fhir.instance.formats.JsonParser;
import org.hl7.fhir.instance.formats.XmlComposer;
import org.hl7.fhir.instance.formats.XmlParser;
import org.hl7.fhir.instance.model.Resource;

public class FhirXmlConvDSTUone {
	
	public static void TestPrinter()

	{
	
		// Only writes a fixed line to standard output and touches no FHIR code.
		System.out.println("TheJUJUking!");

		}


	
	public static String ResourceToXml (Resource res)
	
	{
		XmlComposer xmlcomposer = new XmlComposer();
		
		String resAsXml = null;
		
	try 
	
	{
		// Passing true requests indented output. On failure the null set before the try is
		// returned.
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
		jsonresource =  jsonparse.parse(inputstream);
		}
	
		catch (Exception e) 
	{
		e.printStackTrace();
	}
		return jsonresource;
	}



	public static void main(String[] args) throws FileNotFoundException  {
	
		
		
	// A missing file throws FileNotFoundException out of main, before any parsing runs.
	InputStream istream = new FileInputStream("C:/Users/sampleuser/Desktop/testxml/chalmersjson.json");  // import file as inputstream
	
	Resource res = fromJsontoResource (istream);

	
	// A parse failure leaves res null, and null is passed on to the XML composer.
	System.out.println(ResourceToXml (res));
	
	
	}
	
}
