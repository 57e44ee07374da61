// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// the one parser of the animation/map text assets, shared by UICtrl, SpxCtrl, EffCtrl and MapCtrl.
// Lines: "img <name> [transform]" (next local slot, image spr/<name>.png), "row", "frame s dx dy ...";
// MapCtrl adds "b ...", "c ..." and "grid". '#' starts a comment.
package com.gameFrame.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.gameFrame.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class AnimSet {
	public Bitmap[] images;
	/** [slot] = {index into images, transform} */
	public int[][] imageIndex;

	private ArrayList<Bitmap> bms;
	private ArrayList<int[]> idx;
	private HashMap<String, Integer> names;

	/** Non-empty lines of an asset text file, split into tokens; empty if the file is absent. */
	protected static ArrayList<String[]> lines(String path) {
		ArrayList<String[]> out = new ArrayList<String[]>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(T.open(path), "UTF-8"))) {
			for (String l; (l = r.readLine()) != null; ) {
				int c = l.indexOf('#');
				l = (c >= 0 ? l.substring(0, c) : l).trim();
				if (l.length() > 0) out.add(l.split("\\s+"));
			}
		} catch (IOException e) {
			Log.w("gameFrame", "missing data asset " + path);
		}
		return out;
	}

	/** Starts collecting images and slots. */
	protected void begin() {
		bms = new ArrayList<Bitmap>();
		idx = new ArrayList<int[]>();
		names = new HashMap<String, Integer>();
	}

	/** "img name [transform]": adds a global slot and returns it. */
	protected int img(String[] tok) {
		Integer i = names.get(tok[1]);
		if (i == null) {
			i = bms.size();
			bms.add(T.bitmap("spr/" + tok[1] + ".png"));
			names.put(tok[1], i);
		}
		idx.add(new int[] {i, tok.length > 2 ? Integer.parseInt(tok[2]) : 0});
		return idx.size() - 1;
	}

	/** Triples "s dx dy" from tok[1], local slots renumbered to global ones. */
	protected static int[] triples(String[] tok, ArrayList<Integer> slots) {
		int[] t = new int[(tok.length - 1) / 3 * 3];
		for (int i = 0; i < t.length; i++) t[i] = Integer.parseInt(tok[i + 1]);
		for (int i = 0; i < t.length; i += 3) t[i] = slots.get(t[i]);
		return t;
	}

	/** Publishes the collected images and slots. */
	protected void end() {
		images = bms.toArray(new Bitmap[0]);
		imageIndex = idx.toArray(new int[0][]);
		bms = null;
		idx = null;
		names = null;
	}

	/** Loads dir<id>.txt for each listed id into a table of length n indexed by id: [id][row][frame] = triples. */
	protected synchronized int[][][][] loadSets(String dir, int[] ids, int n) {
		int[][][][] table = new int[n][][][];
		begin();
		for (int id : ids) {
			if (id < 0 || id >= n || table[id] != null) continue;
			ArrayList<Integer> slots = new ArrayList<Integer>();
			ArrayList<int[][]> rows = new ArrayList<int[][]>();
			ArrayList<int[]> frames = null;
			for (String[] tok : lines(dir + id + ".txt")) {
				if (tok[0].equals("img")) slots.add(img(tok));
				else if (tok[0].equals("row")) {
					if (frames != null) rows.add(frames.toArray(new int[0][]));
					frames = new ArrayList<int[]>();
				} else if (tok[0].equals("frame") && frames != null) frames.add(triples(tok, slots));
			}
			if (frames != null) rows.add(frames.toArray(new int[0][]));
			if (!rows.isEmpty()) table[id] = rows.toArray(new int[0][][]);
		}
		end();
		return table;
	}

	/** Frees the images. */
	public void disingData() {
		images = null;
		imageIndex = null;
	}
}
