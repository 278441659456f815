package com.esri.core.geometry.ogc;

import com.esri.core.geometry.MultiPoint;

/**
 * Base class of OGC curves.
 */
abstract public class OGCCurve extends OGCGeometry
{
	/**
	 * Test whether a curve is a ring. Curve is considered to be a ring if it is
	 * closed and simple
	 */
	public boolean isRing()
	{
		// Uses && so isClosed is evaluated only when the curve is simple; a curve that is not
		// simple is never a ring.
		return isSimple() && isClosed();
	}

	/**
	 * Returns an empty OGCMultiPoint for a closed curve, otherwise the start
	 * and end points of the curve
	 */
	@Override
	public OGCGeometry boundary()
	{
		// The empty boundary is built from this curve's vertex description and spatial reference,
		// so it keeps the same attributes.
		if (isClosed())
			return new OGCMultiPoint(new MultiPoint(getEsriGeometry()
					.getDescription()), esriSR);
		else
			return new OGCMultiPoint(startPoint(), endPoint());
	}

	/**
	 * Test whether a curve is closed
	 */
	abstract public boolean isClosed();

	/**
	 * Get the start point of this curve
	 */
	abstract public OGCPoint startPoint();

	/**
	 * Get the end point of this curve
	 */
	abstract public OGCPoint endPoint();

	/**
	 * Get the length of a single curve
	 */
	abstract public double length();
}
