package com.esri.core.geometry.ogc;

import com.esri.core.geometry.MultiPath;

/**
 * Base class of OGC multi curves.
 */
abstract public class OGCMultiCurve extends OGCGeometryCollection
{
	@Override
	public int numGeometries()
	{
		// Assumes the wrapped geometry is a MultiPath; each path counts as one element curve.
		MultiPath mp = (MultiPath) getEsriGeometry();
		return mp.getPathCount();
	}

	/**
	 * Returns TRUE if this MultiCurve is closed [StartPoint( ) = EndPoint( )
	 * for each curve in the collection].
	 */
	public boolean isClosed()
	{
		MultiPath mp = (MultiPath) getEsriGeometry();
		int n = mp.getPathCount();
		// Closedness is tested in XY only; with no paths the loop never runs and the result is
		// true.
		for (int i = 0; i < n; i++)
			if (!mp.isClosedPathInXYPlane(i))
				return false;
		return true;
	}

	/**
	 * Returns the length of this MultiCurve which is equal to the sum of the
	 * lengths of the element curves.
	 */
	public double length()
	{
		return getEsriGeometry().calculateLength2D();
	}
}
