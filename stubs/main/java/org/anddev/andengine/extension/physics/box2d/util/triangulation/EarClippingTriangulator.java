// Stand-in for the engine's ear-clipping triangulator: hands on to libGDX's ear clipper.
package org.anddev.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;

import java.util.ArrayList;
import java.util.List;

public class EarClippingTriangulator implements ITriangulationAlgoritm {
	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final float[] xy = new float[pVertices.size() * 2];
		for(int i = 0; i < pVertices.size(); i++) {
			xy[2 * i] = pVertices.get(i).x;
			xy[2 * i + 1] = pVertices.get(i).y;
		}
		final ShortArray indices = new com.badlogic.gdx.math.EarClippingTriangulator().computeTriangles(xy);
		final List<Vector2> triangles = new ArrayList<Vector2>(indices.size);
		for(int i = 0; i < indices.size; i++) {
			triangles.add(pVertices.get(indices.get(i)));
		}
		return triangles;
	}
}
