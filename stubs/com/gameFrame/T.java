// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// static holder of the Resources (asset access), the run flag, FG (text settings) and TP (image drawing).
package com.gameFrame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class T {
	public static boolean isAlive;
	public static Resources res;
	public static final FGs FG = new FGs();
	public static final TPs TP = new TPs();
	private static final Set<String> warned = Collections.synchronizedSet(new HashSet<String>());

	public static void setResources(Resources r) {
		res = r;
	}

	/** Opens a file of the app's assets (e.g. "pic/0.png"). */
	public static InputStream open(String path) throws IOException {
		return res.getAssets().open(path);
	}

	/** Decodes an asset image unscaled; logs (once per path) and returns null if it is absent. */
	public static Bitmap bitmap(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		try (InputStream in = open(path)) {
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			if (b != null) return b;
		} catch (IOException e) {
			// absent: reported below
		}
		if (warned.add(path)) Log.w("gameFrame", "missing image asset " + path);
		return null;
	}

	/** Text settings: outline width and shadow offsets. */
	public static class FGs {
		public int linew, offsetW, offsetH;
	}

	/** Image drawing. Anchor 0 (the only one used) centres the image on (x, y). */
	public static class TPs {
		// J2ME Sprite.TRANS_* 0..7: clockwise rotation and whether the image is mirrored first
		private static final int[] ROT = {0, 180, 0, 180, 270, 90, 270, 90};
		private static final boolean[] MIR = {false, true, true, false, true, false, false, true};

		public void paintImageXCED(Canvas g, Paint p, Bitmap img, float x, float y, int anchor, int transform) {
			if (img == null) return;
			int w = img.getWidth() >> 1, h = img.getHeight() >> 1;
			if (transform <= 0 || transform > 7) {
				g.drawBitmap(img, x - w, y - h, p);
				return;
			}
			g.save();
			g.translate(x, y);
			g.rotate(ROT[transform]);
			if (MIR[transform]) g.scale(-1, 1);
			g.drawBitmap(img, -w, -h, p);
			g.restore();
		}

		public void paintImage(Canvas g, Paint p, Bitmap img, float x, float y, int anchor) {
			paintImageXCED(g, p, img, x, y, anchor, 0);
		}
	}
}
