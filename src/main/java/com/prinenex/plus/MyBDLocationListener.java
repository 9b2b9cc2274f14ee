/*
 * Forwards each location fix to PollingService.getPosition, logging any exception under "GPS.P"
 * through PollingService.MySelf instead of letting it escape the callback.
 */
package com.prinenex.plus;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class MyBDLocationListener extends BDAbstractLocationListener {
	@Override
	public void onReceiveLocation(BDLocation location) {
		try{
			PollingService.getPosition(location);
		}catch(Exception e){
			PollingService.MySelf.AddLog("GPS.P", "getPosition过程异常:" + e.getMessage());
		}
	}
}
