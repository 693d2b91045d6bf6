// Stand-in for the Android host's native XML parser (Expat), which Robolectric lacks: android.util.Xml.parse through the JDK's SAX parser.
package host;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml {
	@Implementation
	protected static void parse(final InputStream in, final Xml.Encoding encoding, final ContentHandler contentHandler) throws IOException, SAXException {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			final XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(contentHandler);
			final InputSource source = new InputSource(in);
			source.setEncoding(encoding.name().replace('_', '-'));
			reader.parse(source);
		} catch (final ParserConfigurationException e) {
			// Parser setup failure surfaces as a SAXException, a step the platform's own reader
			// does not have.
			throw new SAXException(e);
		}
	}
}
