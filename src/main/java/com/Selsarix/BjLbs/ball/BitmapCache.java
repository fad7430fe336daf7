/*
 * Decodes raw resources into RGB_565 bitmaps and records each one in a shared static table keyed
 * by the resource id as a decimal string. removeBitmap drops a bitmap from that table by object
 * identity.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class BitmapCache {

	  public static Hashtable cache = new Hashtable();
	  
	  public static Bitmap loadBitmap(Context context, int resource) {
		  
		  BitmapFactory.Options options = new BitmapFactory.Options();
	      options.inPreferredConfig = Bitmap.Config.RGB_565;
	      options.inPurgeable = true;
	      options.inInputShareable = true;
	      
	      InputStream is = context.getResources().openRawResource(resource);
	      // loadBitmap never reads the table, so each call decodes again. Loading the same id
	      // replaces its earlier entry, e.g. id 7 is always stored under "7".
	      String name = resource+"";
	        
	      Bitmap b = BitmapFactory.decodeStream(is, null, options);
	      try {
	          is.close();
	      } catch (IOException e) {
	          e.printStackTrace();
	      }
	      cache.put(name, b);
	      return b;
	    }
	  

    public static void removeBitmap(Bitmap b) {
        Enumeration enumeration = cache.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            // Compares references, not pixels, and stops at the first key whose value matches.
            if (b == (Bitmap) cache.get(key)) {
                cache.remove(key);
                return;
            }
        }
    }

}
