/*
 * Wraps one ATOVS retrieval record, held as 200 scaled 16-bit values, and turns it into the
 * values, profiles and Swing components that DataGroup callers ask for. Each reader indexes the
 * shared buffer at a fixed offset, treats -32768 as missing and rescales the rest: temperatures
 * are divided by 64, latitude and longitude by 128, pressures and angles by 10, and water vapour
 * is taken as exp(raw/1024). The temperature, dewpoint and water vapour profile builders pair
 * these decoded arrays by index with levels from PressureLevels, and getProfileData then truncates
 * their pressures for display. The buffer must be filled, by the three-argument constructor or
 * addDataBuffer, before any reader that indexes it is called.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Simple data group containing data from a single ATOVS profile temperature record. 
 *
 */ 
public class EUAtovsRecord extends DataGroup { 
	/**
	 * Holds the 200 raw values copied in by addDataBuffer. It is null until that call, so readers
	 * that index it fail on an object built by the two shorter constructors alone.
	 */
	private short[] buffer;
							// Profile values
	private int      data_group_type;
	private String   data_group_name;
	/**
	 * True once addDataBuffer has seen at least one value other than -32768. The profile builders,
	 * the collocation info and the group display use it to decide whether to show data at all.
	 */
	private boolean contains_data;
	/**
	 * Moisture points at pressures below this value are dropped from the dewpoint and water vapour
	 * profiles, so those profiles stop at the 200 level.
	 */
	private float TOP_MOISTURE_PRESSURE = 200.0f;


  /**
   * Constructor.
   */
//===========================================================================
  public EUAtovsRecord(short[] values, String data_group_name, 
  		int data_group_type){
	// Name and type are set before the copy, so the group is complete when addDataBuffer returns;
	// contains_data is decided inside that call.
	this.data_group_name = data_group_name;	
	this.data_group_type = data_group_type;	
    addDataBuffer(values);
   
  }
//===========================================================================
  public EUAtovsRecord(String data_group_name, int data_group_type){
  	// Buffer stays null here, so addDataBuffer must run before any reader that indexes it.
  	contains_data = false;
	this.data_group_name = data_group_name;	
	this.data_group_type = data_group_type;	
  }
//===========================================================================
  public EUAtovsRecord(){
  	// Name stays null and type stays zero, so getGroupDescription returns null until something
  	// else sets them.
  	contains_data = false;
  }
  /**
   * Add data to the group.
   * <br> generally called after the group object has been created
   *
   * @param values An array to save in the buffer
   */
//===========================================================================
	public void addDataBuffer(short[] values){
		// Resets the flag first, so a record reloaded with all-missing values reports no data
		// again. If all 200 entries are -32768, the flag stays false.
		contains_data = false;
		// Allocates a new 200-slot array and copies the first 200 entries. An input shorter than
		// 200 throws ArrayIndexOutOfBoundsException partway through, and entries past index 199
		// are ignored. Because the values are copied, later changes to the caller's array do not
		// reach this record.
		buffer = new short[200];
    	for(int ii=0;ii<200;ii++) {
    	  buffer[ii]=values[ii];
		  // -32768 marks a missing value
		  if (buffer[ii] != -32768){
              contains_data = true;		    
		  }
    	}
	}

//===================================================================================
  public boolean containsData(){
  	// Reflects the most recent addDataBuffer call and is false for records built without values.
  	return contains_data;
  }
  /**
   * Get the group type.
   * <br>the group type, describes data within the group, as defined in the EUMETSAT format
   * @return The group type.
   */
//===================================================================================
  public int getGroupType(){
    return data_group_type;
  }

  /**
   * Get the group description, a very short phrase or individual name 
   * that identifies this data group.
   *
   * @return The group description.
   */
//===================================================================================
  public String getGroupDescription(){
    return data_group_name;
  }
//===================================================================================
  public String getExtraGroupInfo(){
    // Returns an empty string for every record.
    String str = "";
    return str;
  }
//===================================================================================
  public float getLatitude(){
	// Latitude is stored multiplied by 128, so a raw 5120 gives 40.0. There is no missing check,
	// so -32768 comes back as -256.0.
	return ((float) buffer[3]/128.0f);
  }
//===================================================================================
  public float getLongitude(){
    // Uses the same scaling as latitude: a raw -9600 gives -75.0, and a missing entry gives
    // -256.0.
    return ((float) buffer[4]/128.0f);
  }
//===================================================================================
  public String getDateString(){
	// expected format M/DD/Y, only the day is padded
	String date;
	
	// The year is used as stored. buffer[6] packs month and day as MMDD, so 704 splits into month
	// 7 and day 4.
	int year = buffer[5];
	int month = buffer[6]/100;
	int day = buffer[6]%100;
	
	date = "" + month + "/";
	// Only the day gets a leading zero, giving "7/04/" followed by the year; the month is left
	// unpadded.
	if (day < 10){
		date = date + "0";
	}
	date = date + day + "/" + year;
	return date;
  }
//===================================================================================
  public int getDate(){
  	// Packs the date into one integer as year * 10000 + MMDD, so MMDD 704 ends in 0704 and later
  	// dates compare larger.
  	int date;

	date = buffer[5]*10000;
	date = date + buffer[6];
	return date;
  }
//===========================================================================
  public String getTimeString(){
	// expected format HH:MM:SS
	String time;
	
	// The hour is the last two digits of buffer[7]. buffer[8] packs minute and second as MMSS, so
	// 512 gives minute 5 and second 12.
	int hour = buffer[7]%100;
	int minute = buffer[8]/100;
	int second = buffer[8]%100;
	
	time = "" + hour + ":";
	// The hour is padded by prefixing, because time already holds "H:" at this point. Hour 3,
	// minute 5 and second 12 give "03:05:12".
	if (hour < 10){
		time = "0" + time;
	}
	if (minute < 10){
		time = time + "0" + minute + ":";
	}
	else{
		time = time + minute + ":";
	}
	if (second < 10){
		time = time + "0" + second;
	}
	else{
		time = time + second;
	}
	return time;
  }
  public int getTime(){
  	int time;
  	
  	// Uses the same packing as getDate, hour * 10000 + MMSS, so hour 3 with 512 gives 30512.
  	time = (buffer[7]%100)*10000;
  	time = time + buffer[8];
  	return time;
  }
//===========================================================================  
  public String getTerrainString(){
	String str = "";
	
	// Gives the surface type code at buffer[143] as decimal text. There is no missing check, so a
	// missing entry shows as "-32768".
	str = str + buffer[143];
	return str;
  }
  public int getTerrain(){
  	// This code is shared by getSeaNonseaValue, getSurfaceData and the "Surface Type Estimate" row
  	// of the parameter table.
  	return (int)buffer[143];
  }
//===========================================================================
  public boolean hasSeaNonseaValue(){
  	// The sea/non-sea answer is the same terrain code that getTerrain returns.
  	return true;
  }
  public int getSeaNonseaValue(){
  	int value = getTerrain();
  	return value;
  }
//===========================================================================
  public boolean hasQCFlag(){
  	// No QC flag is offered, yet getQCFlag answers true, which buildParameterTable shows as
  	// "Pass".
  	return false;
  }
  public boolean getQCFlag(){
  	boolean flag = true;
  	
  	return flag;
  }
//===========================================================================
  public boolean hasCloudFlag(){
  	return false;
  }
  public int getCloudFlag(){
  	// Returns the missing marker -32768 for every record, as does getCloudFlagForNarcs below.
  	int flag = -32768;
  	
  	return flag;
  }
  public int getCloudFlagForNarcs(){
  	int flag = -32768;
  	
  	return flag;
  }
//===========================================================================
  public boolean hasDayNightFlag(){
  	return true;
  }
  
  public int getDayNightFlag(){
  	// Returns the missing marker -32768 for every record; the HIRS day/night value at buffer[154]
  	// appears only in the parameter table.
  	int flag = -32768;
  	
  	return flag;  	
  }
//===========================================================================
  public float getSurfacePressure(){
  	// tarm does not have this value available
  	return -999.99f;
  }
  /**
   * Get data for the surface data table.
   * <br><br>
   *
   * @return A Vector of the surface data.
   */
//===========================================================================
  public Vector getSurfaceData(){

    // Builds four entries in a fixed order: group name, surface pressure (-999.99 from
    // getSurfacePressure), surface temperature and terrain code. Callers read them by position.
    Vector Surface_data = new Vector(4);

    float sfc_pressure;
    float sfc_temperature;
    int sfc_code;

    Surface_data.add(getGroupDescription());

    sfc_pressure = getSurfacePressure();
    Surface_data.add(new Float(sfc_pressure));

    // A missing surface temperature is reported as -999.99. Otherwise the value is raw/64, so
    // 18496 gives 289.0.
    sfc_temperature = -999.99f;
    if (buffer[84] != -32768)
 	sfc_temperature = (float) buffer[84]/64.0f;
    Surface_data.add(new Float(sfc_temperature));

    sfc_code=getTerrain();
    Surface_data.add(new Integer(sfc_code));

    return Surface_data;
  }

//===========================================================================
  /**
   * Get data for the cloud top table.
   * <br>Contains the group description, cloud top pressure, cloud top
   *     temperature, cloud fraction and a boolean flag.
   * <br><br>
   *
   * @return A Vector of the cloud top data.
   */
  public Vector getCloudTopData(){

    // Builds five entries in order: name, cloud top pressure, cloud top temperature, cloud
    // fraction and a flag. Missing values here become -32768.0, not the -999.99 used for the
    // surface data.
    Vector Cloud_Top_data = new Vector(5);

	Cloud_Top_data.add(getGroupDescription());

	float Cloud_Top_Pressure = -32768.0f;

	// Pressure is stored in tenths, so a raw 5000 gives 500.0.
	if (buffer[89] != -32768)
		Cloud_Top_Pressure = (float) buffer[89]/10.0f;
	Cloud_Top_data.add(new Float(Cloud_Top_Pressure));
	
	float Cloud_Top_Temperature = -32768.0f;

	if (buffer[88] != -32768)
		Cloud_Top_Temperature = (float) buffer[88]/64.0f;
	Cloud_Top_data.add(new Float(Cloud_Top_Temperature));
	
	float Cloud_Top_Fraction = -32768.0f;

	// Fraction is stored in hundredths, so a raw 75 gives 0.75.
	if (buffer[87] != -32768)
		Cloud_Top_Fraction = (float) buffer[87]/100.0f;
	Cloud_Top_data.add(new Float(Cloud_Top_Fraction));
	
	// The trailing flag is false for every record.
	Cloud_Top_data.add(new Boolean(false));
	
    return Cloud_Top_data;
    
  }
 //===========================================================================
  /**
   * Get profile names.
   *<br><br>
   * This method returns the names of the profiles.
   *
   * @return The profile names.
   */
//===========================================================================
  public String[] getProfileNames(){
    // There is one profile per record, named after the group. getProfileData sizes its result from
    // this array and indexes the profile arrays with the same positions.
    String[] profile_names = new String[1];
    profile_names[0] = getGroupDescription();
    return profile_names;  	
  }
  public int[] getProfileTypes(){
    int[] profile_types = new int[1];
    // The single profile is of type 0.
    profile_types[0] = 0;
    return profile_types;  	
  }
//===========================================================================
  /**
   * Get the data profiles.
   *
   * @return An array of profiles, with the length of the array equal to the number of 
   *  profiles in this data group.
   */
  public Profile[] getTemperatureProfiles(){

    int ii;

    // Create the named profile structure
    Profile[] profiles = new Profile[1];

    // Check for entire record of missing data
    if (containsData() == false){
      // When no value in the record is present, the slot is left null, so callers must null-check
      // profiles[0].
      for (ii = 0; ii < 1; ii++) {
        profiles[ii] = null;
      }
    }
    else{
      String name = getGroupDescription();
      // These Profile arguments differ from those in the two moisture builders only in the last
      // value: 0 here, 1 there.
      profiles[0] = new Profile(0, name, 0, Color.black, 
      	1, 0);

	  // Temperatures are matched to levels by index, so getPressureLevels must supply at least 40
	  // values, one for each of buffer[29..68].
	  float[] plev = getPressureLevels();
	  float[] temps = getRetrievedTemps();
	  for (ii = 0; ii < temps.length; ii++){
        // Levels decoded as -999.99 (missing) are skipped, so the profile holds only present
        // points, in level order.
        if (temps[ii] != -999.99f){
		  profiles[0].addItem(plev[ii], temps[ii]);
        }	
      }
      profiles[0].trimProfile();
    }

    return profiles;
	
  }

//===========================================================================
  public Profile[] getDewpointProfiles(){

    int ii;

    // Create the named profile structure
    Profile[] profiles = new Profile[1];
    profiles[0] = null;


    // Check for entire record of missing data
    if (containsData() == false){
      for (ii = 0; ii < 1; ii++) {
        profiles[ii] = null;
      }
    }
    else{

      String name = getGroupDescription();
      profiles[0] = new Profile(0, name, 0, Color.black, 
      	1, 1);

	  // Both arrays are 15 long, built from buffer[69..83] and WV levels 2..16, so index ii pairs
	  // them one to one.
	  float [] pLevels = getWvapPressureLevels();
	  float[] dewpoints = getRetrievedDewpoints();
	  for (ii = 0; ii < dewpoints.length; ii++){
        if (dewpoints[ii] != -999.99f){
        	// A dewpoint is kept only when present and at a pressure of 200 or more; a point at
        	// 150 is dropped. Unlike the water vapour builder, this one returns an empty profile
        	// as a non-null object.
        	if (pLevels[ii] >= TOP_MOISTURE_PRESSURE){
		      profiles[0].addItem(pLevels[ii], dewpoints[ii]);
	        }
        }	
      }
      profiles[0].trimProfile();
      }

    return profiles;
  }

  //===========================================================================
  /**
   * Get the water vapor profiles.
   *
   * @return An array of profiles, with the length of the array equal to the number of 
   *  profiles in this data group.
   */
  public  Profile[] getWaterVaporProfiles(){

    int ii;

    // Create the named profile structure
    Profile[] profiles = new Profile[1];

    // Check for entire record of missing data
    if (containsData() == false){
      for (ii = 0; ii < 1; ii++) {
        profiles[ii] = null;
      }
    }
    else{
      String name = getGroupDescription();
      profiles[0] = new Profile(0, name, 0, Color.black, 
      	1, 1);

	  // Water vapour values are exp(raw/1024), so a raw 2048 yields about 7.39; missing entries
	  // stay -999.99 and are skipped below.
	  float [] wvap = getRetrievedWaterVapor();
	  float[] plev = getWvapPressureLevels();
	  for (ii = 0; ii < wvap.length; ii++){
        if (wvap[ii] != -999.99f){
        	if (plev[ii] >= TOP_MOISTURE_PRESSURE){
		      profiles[0].addItem(plev[ii], wvap[ii]);
	        }
        }
      }
      profiles[0].trimProfile();
      // Once missing and low-pressure points are removed, an empty profile is replaced by null, so
      // getProfileData's null check covers it.
      if (profiles[0].getNumberOfPoints() == 0){
      	profiles[0] = null;
      }
    }

    return profiles;
  }
//===========================================================================
/**
 * Obtain a data value for the given pressure level and profile index.
 * <br><br>
 * Interpolates a value for the given retrieval.
 *
 * @param profile_index A value to specify the requested profile (temperature or 
 *  dewpoint or water vapor).
 * @param pressure_level The pressure level to use in interpolating the data.
 *
 * @return The requested value.
 * 
 */
//===========================================================================
  public float getDataValue(int profile_index, float pressure_level){
    // -32768.0 is the result for unsupported indexes. This method's missing marker differs from
    // the -999.99 used by the decoders.
    float interpolated_value = -32768.0f;
    float surface_pressure;
    float[] pressure_levels;
    float[] wvap_levels;
    float[] wVapor;
    int ii;

    surface_pressure = getSurfacePressure();
    // getSurfacePressure in this class returns -999.99, so this cutoff for levels below the
    // surface is skipped unless that method returns a real pressure.
    if (surface_pressure != -999.99f){
    	if (pressure_level > surface_pressure){
    		return interpolated_value;
    	}
    }

    float[] temps;
    pressure_levels = getPressureLevels();

    // Index 0 interpolates temperature, 1 gives a mixing ratio and 2 gives a dewpoint; 3 and above
    // return -32768.0. Any other value, including a negative one, falls into the moisture branch
    // and returns a dewpoint.
    if (profile_index >= 3){
	
	    interpolated_value = -32768.0f;
    }
    else{
    	if (profile_index == 0){
    	    temps = getRetrievedTemps();
    	   
	        // Obtain the value for the pressure level
			interpolated_value = 
			  EdgeUtils.interpolateTemperature(pressure_level, temps, 
			    pressure_levels);

	    }
        else{
    	    wVapor = getRetrievedWaterVapor();
    	    wvap_levels = getWvapPressureLevels();
    	    // wVapor is a fresh array from getRetrievedWaterVapor, so converting it in place to
    	    // dewpoints leaves the buffer untouched. Missing entries stay -999.99 and reach the
    	    // interpolation as they are.
    	    for (ii = 0; ii < wVapor.length; ii++){
    	    	if (wVapor[ii] != -999.99f){
    	    		// convert to dewpoint temperature 
    	    		wVapor[ii] = EdgeUtils.convertToDewPoint(wVapor[ii], 
    	    			wvap_levels[ii]);
    	    	}
    	    }
	        // Obtain the dewpoint for the pressure level
			interpolated_value = 
			  EdgeUtils.interpolateTemperature(pressure_level, wVapor, 
			    wvap_levels);
		
		    // For water vapor, convert results to mixing ratio 
		    if ((interpolated_value != -32768.0f)
			    && (profile_index == 1)){
			  // The mixing ratio is derived from the interpolated dewpoint at the requested
			  // pressure rather than interpolated directly. It is computed only when interpolation
			  // produced something other than -32768.0.
			  interpolated_value = 
			    EdgeUtils.convertToMixingRatio(pressure_level, 
			      interpolated_value);
		    }
    	}
    }
    return interpolated_value;
  }


//===========================================================================
  /**
   * Get data for vertical statistics.
   *<br><br>
   * This method is called to obtain all of the vertical pressure level
   * data values contained in this Data Group. The data should be enclosed
   * in a Vector list, with the pressure levels (mb) preceding the temperature
   * list. 
   * 
   * @param index is used to obtain data for data groups that may contain
   * 		more than one profile. Not used here.
   * @return An array of Vectors. The Vector will contain the requested data.
   */
  public Vector[] getDataForVstats(int index){
  	// Returns one Vector holding four float arrays in order: temperature levels, the 40
  	// temperatures, the 15 moisture levels and the 15 dewpoints, with missing values as -999.99.
  	// Unlike the profile builders it does not check containsData, so it needs a filled buffer.
  	Vector[] dvp = new Vector[1];
  	dvp[0] = new Vector(4);
  	float[] plev_data;
  	float[] temp_data;
  	float[] plev_data2;
  	float[] temp_data2;
    
  	plev_data = getPressureLevels();
	temp_data = getRetrievedTemps();
	plev_data2 = getWvapPressureLevels();
	temp_data2 = getRetrievedDewpoints();
  	
  	dvp[0].add(plev_data);
  	dvp[0].add(temp_data);
  	dvp[0].add(plev_data2);
  	dvp[0].add(temp_data2);

  	return dvp;
  }
  
//===========================================================================
  private float[] getPressureLevels(){
  	// These are the levels for the 40 decoded temperatures; entry ii pairs with buffer[29 + ii].
  	float plevs[] = new PressureLevels().getPressures();
  	return plevs;
  }
  
  private float getPressureLevelValue(int index){
  	float plev = new PressureLevels().getPressure(index + 1);
  	return plev;
  } 
  
//===========================================================================
  private float[] getWvapPressureLevels(){
  	float plevs[];
  	float plevs2[];
  	int ii;
    
  	// Keeps 15 WV levels starting at index 2, so entry 0 here is WV level 2 and entry 14 is level
  	// 16, matching buffer[69..83]. getWVPressures must therefore return at least 17 values.
  	plevs = new PressureLevels().getWVPressures();
  	plevs2 = new float[15];
  	for (ii = 0; ii < 15; ii++){
  		plevs2[ii] = plevs[ii+2];
  	}
  	
  	return plevs2;
  }
  
  private float getWvapPressureLevelValue(int index){
  	float plev = new PressureLevels().getWVPressure(index + 3);
  	return plev;
  }  
//===========================================================================
  private float[] getRetrievedTemps(){
  	int ii;
  	// Decodes buffer[29..68] into 40 temperatures at 1/64 scaling (18496 gives 289.0). Each -32768
  	// becomes -999.99, the marker the profile builders skip.
  	float[] temps = new float[40];
  	
  	for (ii = 0; ii < 40; ii++){
  		if (buffer[29+ii] == -32768){
  			temps[ii] = -999.99f;
  		}
  		else{
  			temps[ii] = (float)buffer[29+ii]/64.0f;
  		}
  	}
  	return temps;
  }
  
  private float getRetrievedTempValue(int index){
  	
  	// Single-value reader at offset 299 + index, with the same missing check and /64 scaling as
  	// getRetrievedTemps.
  	float temp = -999.99f;
  	
	if (buffer[299+index] != -32768){
		temp = (float)buffer[299+index]/64.0f;
	}
	return temp; 	
  } 
//===========================================================================
  private float[] getRetrievedWaterVapor(){
  	float[] wVapor;
  	int ii;
  	
  	// buffer[69..83] holds logarithms scaled by 1024, and exp undoes that: raw 0 gives 1.0 and raw
  	// 1024 gives about 2.718.
  	wVapor = new float[15];
  	for (ii = 0; ii < 15; ii++){
  		if (buffer[69+ii] == -32768){
  			wVapor[ii] = -999.99f;
  		}
  		else{
  			wVapor[ii] = (float)Math.exp((double)buffer[69+ii]/1024.0);
  		}
  	}
  	return wVapor;
  } 
  
  private float getRetrievedWVapValue(int index){
  	// Single-value reader at offset 389 + index (383 + 6), with the same exp(raw/1024) decoding
  	// and -999.99 for missing.
  	float wVapor = -999.99f;
  	
	if (buffer[383+index+6] != -32768){
		wVapor = (float)Math.exp((double)buffer[383+index+6]/1024.0);
	}
	return wVapor; 	
  } 
//===========================================================================
  private float[] getRetrievedDewpoints(){
  	float[] dewpoints;
  	float[] wVapor;
  	float[] plev;
  	int ii;
  	
  	// Each present water vapour value is converted to a dewpoint at its own level. Missing ones
  	// stay -999.99, so consumers can keep skipping them.
  	dewpoints = new float[15];
  	wVapor= getRetrievedWaterVapor();
  	plev = getWvapPressureLevels();
  	
  	for (ii = 0; ii < 15; ii++){
  		if (wVapor[ii] == -999.99f){
  			dewpoints[ii] = -999.99f;
  		}
  		else{
  			dewpoints[ii] = EdgeUtils.convertToDewPoint(wVapor[ii], plev[ii]);
  		}
  	}
  	return dewpoints;
  }
  
  private float getRetrievedDewpointValue(int index){
  	// Combines the single-value water vapour reader and level lookup for the same index, with
  	// -999.99 when the vapour value is missing.
  	float dewpoints = -999.99f;
  	float wVapor;
  	float plev;
  	
  	wVapor = getRetrievedWVapValue(index);
  	plev = getWvapPressureLevelValue(index);
	if (wVapor != -999.99f){
		dewpoints = EdgeUtils.convertToDewPoint(wVapor, plev);
	}
	
	return dewpoints;	
  } 
//===========================================================================
  private float[] getHirsBtemps(){
  	float[] hirs;
  	int ii;
  	
  	// Decodes 20 values from buffer[94..113] at 1/64 scaling, with -999.99 for missing.
  	hirs = new float[20];
  	for (ii = 0; ii < hirs.length; ii++){
  		if (buffer[94+ii] != -32768){
  			hirs[ii] = (float)buffer[94+ii]/64.0f;
  		}
  		else {
  			hirs[ii] = -999.99f;
  		}
  	}
  	return hirs;
  }

//===========================================================================
  private float[] getAmsuBtemps(){
  	float[] amsu;
  	int ii;
  	
  	// Decodes 15 values from buffer[114..128] at 1/64 scaling, with -999.99 for missing.
  	amsu = new float[15];
  	for (ii = 0; ii < amsu.length; ii++){
  		if (buffer[114+ii] != -32768){
  			amsu[ii] = (float)buffer[114+ii]/64.0f;
  		}
  		else {
  			amsu[ii] = -999.99f;
  		}
  	}
  	return amsu;
  }
//===========================================================================
  private float[] getMhsBtemps(){
  	float[] mhs;
  	int ii;
  	
  	// Decodes 5 values from buffer[129..133] at 1/64 scaling, with -999.99 for missing.
  	mhs = new float[5];
  	for (ii = 0; ii < mhs.length; ii++){
  		if (buffer[129+ii] != -32768){
  			mhs[ii] = (float)buffer[129+ii]/64.0f;
  		}
  		else {
  			mhs[ii] = -999.99f;
  		}
  	}
  	return mhs;
  }
//===========================================================================
  public Vector getGroupCollocationInfo(){
	// Returns an empty list when the record has no data. Otherwise it holds one five-entry row:
	// name, latitude and longitude formatted by EdgeUtils.twoDigits, the date string, and the time
	// string with " Z" appended.
	Vector list = new Vector();
    Vector col_Group_info;
    
    if (containsData() == true){

	  col_Group_info = new Vector(5);
  
	  col_Group_info.add(getGroupDescription());
	  String str = "";
	  str = str + EdgeUtils.twoDigits(getLatitude());
	  col_Group_info.add(str);
	  str = "";
	  str = str + EdgeUtils.twoDigits(getLongitude());
	  col_Group_info.add(str);
	  col_Group_info.add(getDateString());
	  col_Group_info.add(getTimeString() + " Z");
	  list.add(col_Group_info);
    }
    return list;
  }

 //===========================================================================
  /**
   * Get the data for each profile.
   * <br><br>
   * This method returns the profile data contained within this data group, in
   * an array of Vectors.
   * <br><br>
   * The following data is included in each Vector, in the order listed:
   * <ul>
   *	<li>The data group name (String)</li>
   *	<li>The profile name (String)</li>
   *	<li>The temperature <code>Profile</code> object</li>
   *	<li>The dewpoint <code>Profile</code> object</li>
   *	<li>The water vapor <code>Profile</code> object</li>
   * </ul>
   *
   * A <code>Profile</code> object, if <code>null</code>, has not been created.
   * <br><br>
   *
   * @return An array containing a vector for each profile. Each profile vector
   * 			 contains the items listed above.
   */
//===========================================================================
  public Vector[] getProfileData(){
	Profile[] tProfiles;
	Profile[] tdpProfiles;
	Profile[] wvaProfiles;
	// All three profile arrays are built up front, and any slot in them may be null.
	String groupName = getGroupDescription();
	
	String[] pNames = getProfileNames();
	tProfiles = getTemperatureProfiles();
	tdpProfiles = getDewpointProfiles();
	wvaProfiles = getWaterVaporProfiles();
    
  	Vector[] profileData = new Vector[pNames.length];
  	int ii;
  	int jj;
  	float pres;
  	float rounded_pres;
  	int temp_pres;

  	for (ii = 0; ii < pNames.length; ii++){

  	  profileData[ii] = new Vector(5);

	  profileData[ii].add(groupName);
	  // getProfileNames uses the group name as the profile name, so the second entry is labelled
	  // "Retrieval" instead of repeating the group name.
	  if (pNames[ii].equals(groupName)){
	    pNames[ii] = "Retrieval";
	  }
	  profileData[ii].add(pNames[ii].trim());
	  if (tProfiles[ii] != null){
		  // Pressures are truncated, not rounded: below 1 to two decimals (0.456 gives 0.45),
		  // below 10 to one decimal (5.67 gives 5.6), and otherwise to a whole number (850.7 gives
		  // 850.0). The same rule is repeated for the dewpoint and water vapour profiles below.
		  for (jj = 0; jj < tProfiles[ii].getNumberOfPoints(); jj++){
			  pres = tProfiles[ii].getPressure(jj);
			  
			  if (pres < 1.0){
				  temp_pres = (int)(pres * 100);
				  rounded_pres = (float)temp_pres / (float)100;
			  }
			  else if (pres < 10){
				  temp_pres = (int)(pres * 10);
				  rounded_pres = (float)temp_pres / (float)10;
			  }
			  else{
				  rounded_pres = (float)((int)pres) / (float)1;
			  }
			  // Changes the Profile in place. The builders create new Profile objects on each
			  // call, so results from earlier calls are not altered.
			  tProfiles[ii].setPressure(jj, rounded_pres);
		  }
	  }
	  // Added even when null, so the five-entry layout stays fixed and callers can read by
	  // position.
	  profileData[ii].add(tProfiles[ii]);
  	
	  if (tdpProfiles[ii] != null){
		  for (jj = 0; jj < tdpProfiles[ii].getNumberOfPoints(); jj++){
			  pres = tdpProfiles[ii].getPressure(jj);
			  
			  if (pres < 1.0){
				  temp_pres = (int)(pres * 100);
				  rounded_pres = (float)temp_pres / (float)100;
			  }
			  else if (pres < 10){
				  temp_pres = (int)(pres * 10);
				  rounded_pres = (float)temp_pres / (float)10;
			  }
			  else{
				  rounded_pres = (float)((int)pres) / (float)1;
			  }
			  tdpProfiles[ii].setPressure(jj, rounded_pres);
		  }
	  }

	  profileData[ii].add(tdpProfiles[ii]);
  	
	  // This slot is null both for a record without data and for a water vapour profile left empty
	  // after filtering.
	  if (wvaProfiles[ii] != null){
		  for (jj = 0; jj < wvaProfiles[ii].getNumberOfPoints(); jj++){
			  pres = wvaProfiles[ii].getPressure(jj);
			  
			  if (pres < 1.0){
				  temp_pres = (int)(pres * 100);
				  rounded_pres = (float)temp_pres / (float)100;
			  }
			  else if (pres < 10){
				  temp_pres = (int)(pres * 10);
				  rounded_pres = (float)temp_pres / (float)10;
			  }
			  else{
				  rounded_pres = (float)((int)pres) / (float)1;
			  }
			  wvaProfiles[ii].setPressure(jj, rounded_pres);
	      }
	  }
	  profileData[ii].add(wvaProfiles[ii]);
  	}
  	
    return profileData;  	
  }

//===========================================================================
  /**
   * Get the group information in a vector.
   *
   * @return A Vector to contain the general group information.
   */
  public Vector getDataGroupData(){

    // Components are added in display order: a blank line, a bold heading with the group name, a
    // blank line, then either the not-available message or the parameter panel.
    Vector GroupData = new Vector();
    
    String GroupName = getGroupDescription();

    GroupData.add(new JLabel(" "));
    GroupData.add(new JLabel("<html><font size=+1><bold>" + GroupName + "</bold></font></html>"));
    GroupData.add(new JLabel(" "));      

    if (contains_data == false){
      GroupData.add(new JLabel(" "));      
      GroupData.add(new JLabel("Satellite Not Available"));      
      GroupData.add(new JLabel(" "));      
     GroupData.add(new JLabel("The selected satellite was not matched to the other"));
     GroupData.add(new JLabel("satellite/radiosondes in this collocation."));
    }
    else {
    	// The returned Vector holds a single panel; the loop appends whatever it contains.
    	Vector paramTable = buildParameterTable();
    	int ii;
    	for (ii=0; ii < paramTable.size(); ii++){
    		GroupData.add(paramTable.elementAt(ii));
    	}
    }

    return GroupData;
  	
  }
  //===========================================================================
  private Vector buildParameterTable(){
  	// Builds a two-column table with blank headers. Each row holds a label and a value, and a
  	// missing raw value shows as "not available".
  	Vector table_info = new Vector();
  	
    Vector col_names = new Vector();
    col_names.add("");
    col_names.add("");
    Vector table_data = new Vector();
    Vector row;
    JTable list_table;
    String fileNumber = "";
    String dataFrame = "";
    String scanLine = "";
    String fov = "";
    String solarZangle = "";
    String satZangle = "";
    String solarAzangle = "";
    String satAzangle = "";
    String sfcElev = "";
    String typeEst = "";
    String hirsSfcType = "";
    String amsuSfcType = "";
    String mhsSfcType = "";
    String tempSfc = "";
    String cloudFract = "";
    String cloudTopPres = "";
    String cloudTopTemp = "";
    String troposHt = "";
    String cloudLiq = "";
    String precipWat = "";
    String qcBit = "";
    String timeFlag = "";
    String hirsFov = "";
    String ppqc = "";
    String sfcCost = "";
    String scatterIndex = "";
    String precipProb = "";
    String mhsMedian = "";
    String mhsVar = "";
    String oobFlag = "";
    String hirsSaCloudFlag = "";
    String dayNightFlag = "";
    String pctCloudyFov = "";
    String hirsBiasCorrn = "";
    String amsuBiasCorrn = "";
    String mhsBiasCorrn = "";
    String hirsLimbCorrn = "";
    String amsuLimbCorrn = "";
    String mhsLimbCorrn = "";
    String amsuAntennaCorrn = "";
    String mhsAntennaCorrn = "";
    String mappedCloudFlag = "";
    String mappedInputFlag = "";
    String cloudClearFlag = "";
    String fgInitFlag = "";
    String sfcPresFlag = "";
    String distFlag = "";
    String retFlag = "";
    String tarmPath = "";
    String sfcEmisFlag = "";
    
    
    row = new Vector(2);
    row.add("Quality Flag");

    // getQCFlag returns true in this class, so this row reads "Pass".
    if (getQCFlag() == true){
    	row.add("Pass");
    }
    else {
    	row.add("Fail");
    }
    
    table_data.add(row);

    // Rows of two spaces act as visual separators between groups of fields.
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("File Number");
    // Integer fields such as this one are shown exactly as stored.
    if (buffer[11] != -32768){
	     fileNumber = fileNumber + buffer[11];
    	    row.add(fileNumber);
    }
    else {
    	    row.add("not available");
    }
    table_data.add(row);
   
    row = new Vector(2);
    row.add("Data Frame");
    if (buffer[12] != -32768){
	     dataFrame = dataFrame + buffer[12];
    	    row.add(dataFrame);
    }
    else {
    	    row.add("not available");
    }
    table_data.add(row);

    row = new Vector(2);
    row.add("Scan Line");
    if (buffer[13] != -32768){
	     scanLine = scanLine + buffer[13];
    	    row.add(scanLine);
    }
    else {
    	    row.add("not available");
    }    
    table_data.add(row);

    row = new Vector(2);
    row.add("Field of View");
    if (buffer[14] != -32768){
	     fov = fov + buffer[14];
    	    row.add(fov);
    }
    else {
    	    row.add("not available");
    }
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("Solar Zenith Angle");
    if (buffer[19] != -32768){
	     // Angles are stored in tenths and shown with one decimal through EdgeUtils.oneDigit, so a
	     // raw 453 shows as 45.3.
	     solarZangle = solarZangle + EdgeUtils.oneDigit((float)buffer[19]/10.0f);
    	    row.add(solarZangle);
    }
    else {
    	    row.add("not available");
    }
    table_data.add(row);

    row = new Vector(2);
    row.add("Sat Zenith Angle");
    if (buffer[20] != -32768){
	     satZangle = satZangle + EdgeUtils.oneDigit((float)buffer[20]/10.0f);
    	    row.add(satZangle);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Solar Azimuth Angle");
    if (buffer[21] != -32768){
	     solarAzangle = solarAzangle + EdgeUtils.oneDigit((float)buffer[21]/10.0f);
    	    row.add(solarAzangle);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Sat Azimuth Angle");
    if (buffer[22] != -32768){
	     satAzangle = satAzangle + EdgeUtils.oneDigit((float)buffer[22]/10.0f);
    	    row.add(satAzangle);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("Surface Elevation");
    if (buffer[23] != -32768){
	     sfcElev = sfcElev + buffer[23];
    	    row.add(sfcElev);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Surface Type Estimate");
    // Reads the same buffer[143] as getTerrain, but shows "not available" when it is missing.
    if (buffer[143] != -32768){
	     typeEst = typeEst + buffer[143];
    	    row.add(typeEst);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("HIRS Surface Type");
    if (buffer[150] != -32768){
	     hirsSfcType = hirsSfcType + buffer[150];
    	    row.add(hirsSfcType);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("AMSU Surface Type");
    if (buffer[151] != -32768){
	     amsuSfcType = amsuSfcType + buffer[151];
    	    row.add(amsuSfcType);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("MHS Surface Type");
    if (buffer[152] != -32768){
	     mhsSfcType = mhsSfcType + buffer[152];
    	    row.add(mhsSfcType);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Surface Temperature");
    if (buffer[84] != -32768){
	     // Uses the same /64 scaling as getSurfaceData, formatted with two decimals.
	     tempSfc = tempSfc + EdgeUtils.twoDigits((float)buffer[84]/64.0f);
    	    row.add(tempSfc);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("Fractional Cloud Cover");
    if (buffer[87] != -32768){
	     // Stored in hundredths, as in getCloudTopData, so 75 shows as 0.75 after formatting.
	     cloudFract = cloudFract + EdgeUtils.twoDigits((float)buffer[87]/100.0f);
    	    row.add(cloudFract);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Cloud Top Pressure");
    if (buffer[89] != -32768){
	     cloudTopPres = cloudTopPres + EdgeUtils.oneDigit((float)buffer[89]/10.0f);
    	    row.add(cloudTopPres);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Cloud Top Temperature");
    if (buffer[88] != -32768){
	     cloudTopTemp = cloudTopTemp + EdgeUtils.twoDigits((float)buffer[88]/64.0f);
    	    row.add(cloudTopTemp);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("Tropopause Height");
    if (buffer[90] != -32768){
	     // Stored in tenths and shown with one decimal, like the angles.
	     troposHt = troposHt + EdgeUtils.oneDigit((float)buffer[90]/10.0f);
    	    row.add(troposHt);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Cloud Liquid Water");
    if (buffer[91] != -32768){
	     // Cloud liquid water and total precipitable water below are both stored in hundredths.
	     cloudLiq = cloudLiq + EdgeUtils.twoDigits((float)buffer[91]/100.0f);
    	    row.add(cloudLiq);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Total Precipitable Water");
    if (buffer[92] != -32768){
	     precipWat = precipWat + EdgeUtils.twoDigits((float)buffer[92]/100.0f);
    	    row.add(precipWat);
    }
    else {
      	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("QC Indicator Bit Field");
    // From here on, the QC, correction and processing flags are shown as raw integers without
    // scaling.
    if (buffer[139] != -32768){
	     qcBit = qcBit + buffer[139];
    	    row.add(qcBit);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Time Problem Flag");
    if (buffer[140] != -32768){
	     timeFlag = timeFlag + buffer[140];
    	    row.add(timeFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("HIRS FOV QC");
    if (buffer[141] != -32768){
	     hirsFov = hirsFov + buffer[141];
    	    row.add(hirsFov);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Pre-processing QC Word");
    if (buffer[142] != -32768){
	     ppqc = ppqc + buffer[142];
    	    row.add(ppqc);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Surface Cost Function");
    if (buffer[144] != -32768){
	     sfcCost = sfcCost + buffer[144];
    	    row.add(sfcCost);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Scattering Index");
    if (buffer[145] != -32768){
	     scatterIndex = scatterIndex + buffer[145];
    	    row.add(scatterIndex);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Precip Probability");
    if (buffer[146] != -32768){
	     precipProb = precipProb + buffer[146];
    	    row.add(precipProb);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Median Flag MHS");
    if (buffer[147] != -32768){
	     mhsMedian = mhsMedian + buffer[147];
    	    row.add(mhsMedian);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("MHS Variability");
    if (buffer[148] != -32768){
	     mhsVar = mhsVar + buffer[148];
    	    row.add(mhsVar);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Out of Bounds Analysis");
    if (buffer[149] != -32768){
	     oobFlag = oobFlag + buffer[149];
    	    row.add(oobFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("HIRS Stand-alone Cloud Detect");
    if (buffer[153] != -32768){
	     hirsSaCloudFlag = hirsSaCloudFlag + buffer[153];
    	    row.add(hirsSaCloudFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("HIRS Day/Night");
    if (buffer[154] != -32768){
	     dayNightFlag = dayNightFlag + buffer[154];
    	    row.add(dayNightFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Pct Cloudy FOV");
    if (buffer[155] != -32768){
	     pctCloudyFov = pctCloudyFov + buffer[155];
    	    row.add(pctCloudyFov);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("HIRS Bias Correction");
    if (buffer[156] != -32768){
	     hirsBiasCorrn = hirsBiasCorrn + buffer[156];
    	    row.add(hirsBiasCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("AMSU Bias Correction");
    if (buffer[157] != -32768){
	     amsuBiasCorrn = amsuBiasCorrn + buffer[157];
    	    row.add(amsuBiasCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("MHS Bias Correction");
    if (buffer[158] != -32768){
	     mhsBiasCorrn = mhsBiasCorrn + buffer[158];
    	    row.add(mhsBiasCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("HIRS Limb Correction");
    if (buffer[159] != -32768){
	     hirsLimbCorrn = hirsLimbCorrn + buffer[159];
    	    row.add(hirsLimbCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("AMSU Limb Correction");
    if (buffer[160] != -32768){
	     amsuLimbCorrn = amsuLimbCorrn + buffer[160];
    	    row.add(amsuLimbCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("MHS Limb Correction");
    if (buffer[161] != -32768){
	     mhsLimbCorrn = mhsLimbCorrn + buffer[161];
    	    row.add(mhsLimbCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("AMSU Antenna Correction");
    if (buffer[162] != -32768){
	     amsuAntennaCorrn = amsuAntennaCorrn + buffer[162];
    	    row.add(amsuAntennaCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("MHS Antenna Correction");
    if (buffer[163] != -32768){
	     mhsAntennaCorrn = mhsAntennaCorrn + buffer[163];
    	    row.add(mhsAntennaCorrn);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    table_data.add(row);

    
    row = new Vector(2);
    row.add("Mapped Cloud Flag");
    if (buffer[166] != -32768){
	     mappedCloudFlag = mappedCloudFlag + buffer[166];
    	    row.add(mappedCloudFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add("Mapped Input Data Flag");
    if (buffer[167] != -32768){
	     mappedInputFlag = mappedInputFlag + buffer[167];
    	    row.add(mappedInputFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add("Cloud Clearing Flag");
    if (buffer[168] != -32768){
	     cloudClearFlag = cloudClearFlag + buffer[168];
    	    row.add(cloudClearFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add("FG Initialisation");
    if (buffer[169] != -32768){
	     fgInitFlag = fgInitFlag + buffer[169];
    	    row.add(fgInitFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add("Surface Pressure Flag");
    if (buffer[170] != -32768){
	     sfcPresFlag = sfcPresFlag + buffer[170];
    	    row.add(sfcPresFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add("Distance Rejection Flag");
    if (buffer[171] != -32768){
	     distFlag = distFlag + buffer[171];
    	    row.add(distFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add("Retrieval Rejection Flag");
    if (buffer[172] != -32768){
	     retFlag = retFlag + buffer[172];
    	    row.add(retFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    
    table_data.add(row);

    row = new Vector(2);
    row.add("Tarm Path");
    if (buffer[173] != -32768){
	     tarmPath = tarmPath + buffer[173];
    	    row.add(tarmPath);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);

    row = new Vector(2);
    row.add("Surface Emissivity Flag");
    if (buffer[174] != -32768){
	     sfcEmisFlag = sfcEmisFlag + buffer[174];
    	    row.add(sfcEmisFlag);
    }
    else {
    	    row.add("not available");
    }   
    table_data.add(row);


    // The row vectors and the two-entry name vector give a two-column table whose rows follow the
    // order built above.
    list_table = new JTable(table_data, col_names);
    
    list_table.setShowHorizontalLines(false);
    list_table.setShowVerticalLines(false);
    // With auto resize off, the widths set by EdgeUtils.adjustTableColumnPreferredWidths are kept
    // rather than stretched to fill the panel.
    list_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    EdgeUtils.adjustTableColumnPreferredWidths(list_table, 10);
    JPanel table_panel = new JPanel();
    table_panel.setBackground(Color.white);
    // A left-aligned FlowLayout keeps the table at its preferred size on a white background; this
    // panel is the only entry in the returned Vector.
    table_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    table_panel.add(list_table);
    
    table_info.add(table_panel);
    
    return table_info;
    
  } 
//===========================================================================
  public Vector buildLayerDataTable(){
  	// Returns only a blank line and a "Layer Data" heading; no layer rows are added for this
  	// record.
  	Vector table_info = new Vector();
  	table_info.add(new JLabel(" "));      
  	table_info.add(new JLabel("<html><font size=+1><bold>Layer Data</bold></font></html>"));      
  	
  	return table_info;
  }	
}
