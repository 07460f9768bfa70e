/*
 * Declares custom permission names, prefixed with the app package, for C2D and ADM message
 * permissions.
 */
package com.solrolia.oftalmologia2019;

public final class Manifest 
{
	public static final class permission 
	{
		public static final String C2D_MESSAGE="com.solrolia.oftalmologia2019.permission.C2D_MESSAGE";
		public static final String RECEIVE_ADM_MESSAGE="com.solrolia.oftalmologia2019.permission.RECEIVE_ADM_MESSAGE";
	}
}
