/*
 * Parses an XML raw resource into an Animation by running a namespace-aware SAX parser with an
 * AnimationHandler. The bitmaps passed in are indexed by each module's image id.
 */
package com.Selsarix.BjLbs.animation;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AnimationLoader
{
	public Bitmap[] bitmaps;
	public Context context;

	public AnimationLoader(Context context)
	{
		this.context = context;
	}

	public Animation loadAnimation(Bitmap[] bitmaps, int resId)
	{
		// Stored in a field because the handler reads it from the loader inside startDocument.
		this.bitmaps = bitmaps;
		AnimationHandler handler = new AnimationHandler(this);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try (InputStream in = this.context.getResources().openRawResource(resId))
		{
			XMLReader xmlReader = factory.newSAXParser()
					.getXMLReader();
			xmlReader.setContentHandler(handler);
			xmlReader.parse(new InputSource(in));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return handler.getAnimation();
	}
}
