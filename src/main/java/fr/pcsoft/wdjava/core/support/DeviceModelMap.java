package fr.pcsoft.wdjava.core.support;

class DeviceModelMap {
    static final int[] ordinalMap=new int[fr.pcsoft.wdjava.core.support.DeviceModel.values().length];
	static {
		try {
			ordinalMap[DeviceModel.ARCHOS_101_IT.ordinal()]=1;
		}
		catch(NoSuchFieldError ex) {
      // Ne fait rien
		}
		try {
			ordinalMap[DeviceModel.KINDLE_FIRE.ordinal()]=2;
		}
		catch(NoSuchFieldError ex) {
      // Ne fait rien
		}
		try {
			ordinalMap[DeviceModel.GALAXY_SII.ordinal()]=3;
		}
		catch(NoSuchFieldError ex) {
      // Ne fait rien
		}
		try {
			ordinalMap[DeviceModel.COOLPIX_S800C.ordinal()]=4;
		}
		catch(NoSuchFieldError ex) {
      // Ne fait rien
		}
		try {
			ordinalMap[DeviceModel.GALAXY_S4.ordinal()]=5;
		}
		catch(NoSuchFieldError ex) {
      // Ne fait rien
		}
		try {
			ordinalMap[DeviceModel.NEXUS_5.ordinal()]=6;
		}
		catch(NoSuchFieldError ex) {
      // Ne fait rien
		}
	}
}
