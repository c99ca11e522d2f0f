package com.mivorio.dev687157.app734108;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Serializable holder for a Palette, written by SerializedPaletteEncoder and read by
 * SerializedPaletteDecoder.
 */
final class SerializedPalette implements Serializable {

	Palette palette;

	public SerializedPalette(Palette palette) {
		this.palette = palette;
	}

	/**
	 * Maps each key built by swatchKey to its Target constant. Two constants with equal fields share
	 * one key, and the later put wins.
	 */
	private final static Map<String, Target> swatchesByKey = new HashMap<String, Target>();
	static {
		swatchesByKey.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
		swatchesByKey.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
		swatchesByKey.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
		swatchesByKey.put(swatchKey(Target.MUTED), Target.MUTED);
		swatchesByKey.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
		swatchesByKey.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
	 * Joins the exclusive flag, the weights, the lightness and the saturation values with
	 * underscores. The order is part of the key, so reordering changes every key.
	 */
	private static String swatchKey(Target swatch) {
		StringBuilder sb = new StringBuilder();
		sb.append(swatch.isExclusive());
		sb.append("_").append(swatch.getPopulationWeight());
		sb.append("_").append(swatch.getLightnessWeight());
		sb.append("_").append(swatch.getMinimumLightness());
		sb.append("_").append(swatch.getTargetLightness());
		sb.append("_").append(swatch.getMaximumLightness());
		sb.append("_").append(swatch.getSaturationWeight());
		sb.append("_").append(swatch.getMinimumSaturation());
		sb.append("_").append(swatch.getTargetSaturation());
		sb.append("_").append(swatch.getMaximumSaturation());
		return sb.toString();
	}

	/**
	 * Palette is not Serializable: its swatches are written, and its targets by their swatchKey.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		List<Palette.Swatch> swatches = palette.getSwatches();
		out.writeInt(swatches.size());
		for (Palette.Swatch swatch : swatches) {
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		List<Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (Target target : targets) {
			out.writeUTF(swatchKey(target));
		}
	}

	/**
	 * Palette picks each target's swatch again from the same swatches and targets, which gives the
	 * same picks as when the palette was written.
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>();
		for (int count = in.readInt(); count > 0; count--) {
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		}
		Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
		for (int count = in.readInt(); count > 0; count--) {
			Target target = swatchesByKey.get(in.readUTF());
			if (target == null) {
				throw new InvalidObjectException("Unknown palette target");
			}
			builder.addTarget(target);
		}
		palette = builder.generate();
	}

}
