package com.mivorio.dev687157.app734108;

import android.support.v7.d.b;
import android.support.v7.d.c;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A Serializable holder for a b, written by SerializedPaletteEncoder and read by
 * SerializedPaletteDecoder.
 */
final class SerializedPalette implements Serializable {

	b palette;

	public SerializedPalette(b palette) {
		this.palette = palette;
	}

	/**
	 * Maps each key built by swatchKey to its c constant. Two constants with equal fields share
	 * one key, and the later put wins.
	 */
	private final static Map<String, c> swatchesByKey = new HashMap<String, c>();
	static {
		swatchesByKey.put(swatchKey(c.b), c.b);
		swatchesByKey.put(swatchKey(c.a), c.a);
		swatchesByKey.put(swatchKey(c.c), c.c);
		swatchesByKey.put(swatchKey(c.e), c.e);
		swatchesByKey.put(swatchKey(c.f), c.f);
		swatchesByKey.put(swatchKey(c.d), c.d);
		swatchesByKey.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
		swatchesByKey.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
		swatchesByKey.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
		swatchesByKey.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
		swatchesByKey.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
		swatchesByKey.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
		swatchesByKey.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
		swatchesByKey.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
	}

	/**
	 * Joins the fields j, i, h and g with underscores. The order is part of the key, so reordering
	 * changes every key.
	 */
	private static String swatchKey(c swatch) {
		StringBuilder sb = new StringBuilder();
		sb.append(swatch.j);
		sb.append("_").append(swatch.i[2]);
		sb.append("_").append(swatch.i[1]);
		sb.append("_").append(swatch.h[0]);
		sb.append("_").append(swatch.h[1]);
		sb.append("_").append(swatch.h[2]);
		sb.append("_").append(swatch.i[0]);
		sb.append("_").append(swatch.g[0]);
		sb.append("_").append(swatch.g[1]);
		sb.append("_").append(swatch.g[2]);
		return sb.toString();
	}

}
