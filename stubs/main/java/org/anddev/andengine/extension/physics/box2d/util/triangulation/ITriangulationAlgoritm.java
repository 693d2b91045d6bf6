// Stand-in for the engine's triangulation interface: a polygon's vertices in, three vertices per triangle out.
package org.anddev.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public interface ITriangulationAlgoritm {
	List<Vector2> computeTriangles(List<Vector2> pVertices);
}
