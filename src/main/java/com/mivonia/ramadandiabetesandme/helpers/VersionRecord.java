/*
 * Holds one VERSION_ID value read by AssetDatabaseHelper.readVersion, together with the helper
 * that created it.
 */
package com.mivonia.ramadandiabetesandme.helpers;

class VersionRecord
{
    private int version;
	
    final AssetDatabaseHelper owner;
    VersionRecord (AssetDatabaseHelper owner)
    {
    	this.owner = owner;
    }
    
	public int getVersion()
	{
		return version;
	}
	
	public void setVersion(int version)
	{
		this.version = version;
	}
}
