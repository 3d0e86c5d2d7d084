import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**  This data group class is for an IASI-A/MetOp data group.
  */
public class IasiRecord extends DataGroup
{
  /**
   * Holds 1500 raw scaled shorts, and -32768 marks a missing field throughout. addDataBuffer must
   * run before any accessor that reads it. The two constructors without values leave it null.
   */
  private short buffer[];

  private int data_group_type;
  private String data_group_name;

  // true if the group contains data.  If a group does not contain data,
  //  this will be false, and probably no other data is available
  private boolean contains_data;

  /**
   * Moisture levels whose effective pressure is under 200 mb are dropped from the dewpoint and
   * water vapor profiles.
   */
  private float TOP_MOISTURE_PRESSURE = 200f;

  public IasiRecord( short[] values, String data_group_name,
    int data_group_type )
  {
    this.data_group_name = data_group_name;
    this.data_group_type = data_group_type;
    addDataBuffer( values );
  }

  public IasiRecord( String data_group_name, int data_group_type )
  {
    // no data at this point, load data later
    contains_data = false;
    this.data_group_name = data_group_name;
    this.data_group_type = data_group_type;
  }

  public IasiRecord()
  {
    // no data at this point, load data later
    contains_data = false;
  }

  /**
   * values must have at least 1500 elements. Anything past 1500 is ignored. The data is copied, so
   * later changes to the caller's array have no effect. A record whose 1500 values are all -32768
   * reports no data.
   */
  public void addDataBuffer( short[] values )
  {
    contains_data = false;
    // A new array on each call, replacing any earlier buffer.
    buffer = new short[1500];
    for( int i = 0; i < 1500; i++ )
    {
      buffer[i] = values[i];
      if( buffer[i] != -32768 )
      {
        contains_data = true;
      }
    }
  }

  /**  returns true if this group has retrieval data.  The North and South
    *  pole may not have data for limb scans.
    */
  public boolean containsData()
  {
    return contains_data;
  }

  /**  returns as an int the type of group this is.  See DataGroup for
    *  a list of the different type of groups available
    */
  public int getGroupType()
  {
    return data_group_type;
  }

  /**  returns a short description of the group.  Subclasses of this class must
    *  define this method
    */
  public String getGroupDescription()
  {
    return data_group_name;
  }

  /**  up the group to have some additional information about the group
    *  that may not be in the default group description
    */
  public String getExtraGroupInfo()
  {
    return "";
  }

  /**  returns the latitude assoicated with this group
    */
  public float getLatitude()
  {
    // Stored in 1/128 degree, so a raw 5120 gives 40.0.
    return buffer[3]/128f;
  }

  /**  returns the longitude assoicated with this group
    */

  public float getLongitude()
  {
    // Same 1/128 scale as the latitude.
    return buffer[4]/128f;
  }

  /**  returns the date of this group as a string like "1/21/2000"
    */
  public String getDateString()
  {
    short year = buffer[5];
    // buffer[6] packs month and day as MMDD: 1225 gives month 12 and day 25. Only the day is zero
    // padded, so 105 gives "1/05/" followed by the year.
    int month_value = buffer[6]/100;
    int day_value = buffer[6]%100;
    String date_string = month_value + "/";
    if( day_value < 10 )
    {
      date_string += "0";
    }
    date_string += day_value + "/";
    date_string += year;
    return date_string;
  }

  /**  returns the date assoicated with this group as an integer
    */
  public int getDate()
  {
    // Year times 10000 plus MMDD. Since MMDD stays below 10000, larger values mean later dates.
    return buffer[5]*10000+buffer[6];
  }

  /**  returns the time assoicated with this group as a string like 12:56
    */
  public String getTimeString()
  {
    // Only the last two digits of buffer[7] are used as hours. buffer[8] packs MMSS, so 5607 gives
    // 56 minutes and 7 seconds.
    int hours_value = buffer[7]%100;
    int minutes_value = buffer[8]/100;
    int seconds_value = buffer[8]%100;
    String time_string = hours_value + ":";
    if( hours_value < 10 )
    {
      time_string = "0" + time_string;
    }
    if( minutes_value < 10 )
    {
      time_string += "0" + minutes_value + ":";
    }
    else
    {
      time_string += minutes_value + ":";
    }
    if( seconds_value < 10 )
    {
      time_string += "0" + seconds_value;
    }
    else
    {
      time_string += seconds_value;
    }
    return time_string;
  }

  /**  returns the time assoicated with this group as an integer
    */
  public int getTime()
  {
    // Packs HHMMSS: hours 12 and buffer[8] = 5607 give 125607.
    return (buffer[7]%100)*10000+buffer[8];
  }


  /**  returns a string containing the terrain value for the group
    */
  public String getTerrainString()
  {
    return ""+buffer[29];
  }

  /**  Returns an integer corresponding to the type of terrain.
    */
  public int getTerrain()
  {
    return buffer[29];
  }

  /**  Returns true if this data group has a sea/non-sea value, and false
    *  otherwise.
    */
  public boolean hasSeaNonseaValue()
  {
    return true;
  }

  /**  returns 0 if the group is over sea, and 1 if the group is over non-sea*/
  public int getSeaNonseaValue()
  {
    // Any terrain other than 2, including a missing -32768, counts as non-sea.
    if( getTerrain() != 2 )
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

  /**  returns true if this data group has a quality control, and false
    *  otherwise.
    */
  public boolean hasQCFlag()
  {
    return true;
  }

  /**  returns true if this data group passed qc and false otherwise
    */
  public boolean getQCFlag()
  {
    // Only exactly 0 passes. A missing -32768 counts as a failure.
    if( buffer[33] == 0 )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
    *  returns true if this data group has a cloud condition flag and false
    *  otherwise.
    */
  public boolean hasCloudFlag()
  {
    return true;
  }

  /**
    * returns a flag indicating the type of clouds in the group.
    * -32768 - no cloud flag data <br>
    *      0 - clear <br>
    *      1 - partly cloudy <br>
    *      2 - overcast
    */
  public int getCloudFlag()
  {
    int cloud_flag = -32768;
    // buffer[274] is the layer count. Cloud top pressures start at 275 and fractions at 283, so
    // the layout holds up to 8 layers. A missing count (-32768) is negative, so the loop is
    // skipped and the result is 0.
    short number_of_clouds = buffer[274];
    if( number_of_clouds == 0 )
    {
      cloud_flag = 0;
    }
    else
    {
      float frac_sum = 0;
      for( int i=0; i<number_of_clouds; i++ )
      {
        if( buffer[283+i] != -32768 )
        {
          // Fractions are summed raw, before the division by 100 used elsewhere, so the 20 below
          // means a combined 0.20. For example, raw 15 and 10 sum to 25, which gives overcast.
          // Missing fractions are skipped, so layers that are all missing give 0.
          frac_sum += (float)buffer[283+i];
        }
      }
      if( frac_sum == 0 )
      {
        // its really cloud free
        cloud_flag = 0;
      }
      else if( frac_sum > 0 && frac_sum <= 20 )
      {
        // its partly cloudy
        cloud_flag = 1;
      }
      else if( frac_sum > 20 )
      {
        // its overcast
        cloud_flag = 2;
      }
    }
    return cloud_flag;
  }

  /**  Returns the cloud flag used in NARCS.  This flag can be -32768 or a
    *  value between 0 and 1, i.e. its valid range is 0 to 1 since partly
    *  cloudy and overcast are both 1.
    */
  public int getCloudFlagForNarcs()
  {
    // Maps overcast (2) to 1. 0 and -32768 pass through unchanged.
    int cloud_flag = getCloudFlag();
    if( cloud_flag > 1 )
    {
      cloud_flag = 1;
    }
    return cloud_flag;
  }

  /**  returns true if this data group has a day or night flag and false
    *  otherwise.
    */
  public boolean hasDayNightFlag()
  {
    return true;
  }

  /** returns 0 if the data has taken place at night and 1 if its during the
    * day.
    */
  public int getDayNightFlag()
  {
    int day_night_flag = -32768;
    // The angle is in 1/128 degree, so a raw 11520 is exactly 90.0 and counts as night. A missing
    // angle returns -32768, not 0 or 1.
    if( buffer[22] != -32768 )
    {
      if( buffer[22]/128f < 90 )
      {
        // solar zenith angle is less than 90, during the day
        day_night_flag = 1;
      }
      else
      {
        // solar zenith angle is greater than 90, during the night
        day_night_flag = 0;
      }
    }
    return day_night_flag;
  }

  /** Returns the pressure of the surface in mb
    */
  public float getSurfacePressure()
  {
    // The -999.99 sentinel is compared exactly by the level getters and getDataValue, so its value
    // must not change. Raw values are tenths of a mb, so 10132 gives 1013.2.
    float surface_pressure = -999.99f;
    if( buffer[25] != -32768 )
    {
      surface_pressure = buffer[25]/10f;
    }
    return surface_pressure;
  }

  /**  Returns some data that is typically put into the surface profile
    */
  public Vector getSurfaceData()
  {
    // Consumers read these four values by position: name, surface pressure, skin temperature,
    // terrain. Missing values here are -999.99.
    Vector surface_data = new Vector( 4 );
    surface_data.add( getGroupDescription() );

    surface_data.add( new Float( getSurfacePressure() ) );

    float skin_temp = -999.99f;
    if( buffer[26] != -32768 )
    {
      // 1/64 units, so a raw 18880 gives 295.0.
      skin_temp = buffer[26]/64f;
    }
    surface_data.add( new Float( skin_temp ) );
    int infrared_terrain_value = getTerrain();
    surface_data.add( new Integer( infrared_terrain_value ) );
    return surface_data;
  }

  /**   Returns a vector containing the cloud top data in defined order.<br>
    *    0 - String - group descriptor <br>
    *    1 - Float - cloud top pressure <br>
    *    2 - Float - not available, always -32768 <br>
    *    3 - Float - cloud top fraction <br>
    *    4 - Boolean - flag if method used was transmissive <br>
    *    If a value does not exist a value is set to -32768<br>
    */
  public Vector getCloudTopData()
  {
    // Missing values in this vector are -32768, unlike the -999.99 in getSurfaceData.
    Vector cloud_top_data = new Vector( 5 );
    // save name of satellite
    cloud_top_data.add( getGroupDescription() );
    // add the data
    // cloud top pressure
    float cloud_top_press = -32768f;
    if( buffer[275] != -32768 )
    {
      cloud_top_press = buffer[275]/10f;
    }
    cloud_top_data.add( new Float( cloud_top_press ) );

    // value not available in IASI file
    cloud_top_data.add( new Float( -32768f ) );

    // cloud top fraction
    float cloud_top_frac = -32768;
    // Only the first cloud layer is reported. A raw 75 gives 0.75.
    if( buffer[283] != -32768 )
    {
      cloud_top_frac = buffer[283]/100f;
    }
    cloud_top_data.add( new Float( cloud_top_frac ) );

    // cloud method flag
    cloud_top_data.add( new Boolean( false ) );
    return cloud_top_data;
  }


  /**  Returns an array of the names of the different temperature and moisture
    *  profiles available.
    */
  public String[] getProfileNames()
  {
    // Order must match getProfileTypes and the index order of every profile array: 0 retrieval, 1
    // MIT, 2 first guess.
    final String profile_names[] =
    {
      getGroupDescription(),
      "MIT",
      "First Guess"
    };
    return profile_names;
  }

  /**  Returns an array ints of the types of the different temperature and
    *  moisture profiles available.  The types are what Profile is expecting
    *  in the constructor for the profile.
    */
  public int[] getProfileTypes()
  {
    // Positions pair one to one with getProfileNames.
    final int profile_types[] =
    {
      0,
      20,
      1
    };
    return profile_types;
  }


  /**  returns Profiles containing the temperature
    */
  public Profile[] getTemperatureProfiles()
  {
    // Without data, all three entries are null rather than empty profiles.
    Profile temperature_profiles[] = new Profile[3];
    // load the temperature profiles
    if( !containsData() )
    {
      for( int i=0; i<3; i++ )
      {
        temperature_profiles[i] = null;
      }
    }
    else
    {
      // get the surface pressure
      float surface_pressure = getSurfacePressure();

      String group_descriptor = getGroupDescription();
      temperature_profiles[0] = new Profile( 0,
        group_descriptor, 0, Color.black, 1, 0 );

      float pressures[] = getPressureLevels();
      float temperatures[] = getRetrievedTemps();
      for( int i = 0; i < temperatures.length; i++ )
      {
        // -999.99 also covers levels below the surface, because getRetrievedTemps blanks them.
        if( temperatures[i] != -999.99f )
        {
          temperature_profiles[0].addItem( pressures[i], temperatures[i] );
        }
      }
      temperature_profiles[0].setSurfacePressure( surface_pressure );
      // trim off any values topmost
      temperature_profiles[0].trimProfile();

      // The leading spaces in the name are trimmed off again in getProfileData.
      temperature_profiles[1] = new Profile( 0, "   MIT", 0, Color.black,
        1, 0 );
      // load the sounding
      temperatures = getMITTemps();
      for( int i = 0; i < temperatures.length; i++ )
      {
        if( temperatures[i] != -999.99f )
        {
          temperature_profiles[1].addItem( pressures[i], temperatures[i] );
        }
      }
      temperature_profiles[1].setSurfacePressure( surface_pressure );
      temperature_profiles[1].trimProfile();

      temperature_profiles[2] = new Profile( 0, "   1st Guess", 0,
        Color.black, 1, 0 );
      // load the sounding
      temperatures = getFGTemps();
      for( int i = 0; i < temperatures.length; i++ )
      {
        if( temperatures[i] != -999.99f )
        {
          temperature_profiles[2].addItem( pressures[i], temperatures[i] );
        }
      }
      temperature_profiles[2].setSurfacePressure( surface_pressure );
      temperature_profiles[2].trimProfile();
    }
    return temperature_profiles;
  }


  /**  returns Profiles containing the DewPoint temperature
    */
  public Profile[] getDewpointProfiles()
  {
    Profile profiles[] = new Profile[3];
    profiles[0] = null;


    if( !containsData() )
    {
      for( int i=0; i<3; i++ )
      {
        profiles[i] = null;
      }
    }
    else
    {
      // get the surface pressure
      float surface_pressure = getSurfacePressure();

      String group_descriptor = getGroupDescription();
      profiles[0] = new Profile( 0, group_descriptor, 0, Color.black,
        1, 1 );

      // Dewpoints are placed on the effective pressure grid, not the level grid.
      float effective_pressures[] = getEffectivePressureLevels();
      float dewpoints[] = getRetrievedDewpoints();
      for( int i = 0; i < dewpoints.length; i++ )
      {
        // For example, index 54 at 195.6 is dropped and index 55 at 206.4 is kept.
        if( dewpoints[i] != -999.99f && effective_pressures[i] >=
          TOP_MOISTURE_PRESSURE )
        {
          profiles[0].addItem( effective_pressures[i], dewpoints[i] );
        }
      }
      profiles[0].setSurfacePressure( surface_pressure );
      // trim off any values topmost
      profiles[0].trimProfile();

      profiles[1] = new Profile( 0, "   MIT", 0, Color.black,
        1, 1 );
      // load the sounding
      dewpoints = getMITDewpoints();
      for( int i = 0; i < dewpoints.length; i++ )
      {
        if( dewpoints[i] != -999.99f && effective_pressures[i] >=
          TOP_MOISTURE_PRESSURE )
        {
          profiles[1].addItem( effective_pressures[i], dewpoints[i] );
        }
      }
      profiles[1].setSurfacePressure( surface_pressure );
      profiles[1].trimProfile();

      profiles[2] = new Profile( 0, "   1st Guess", 0, Color.black,
        1, 1 );
      // load the sounding
      dewpoints = getFGDewpoints();
      for( int i = 0; i < dewpoints.length; i++ )
      {
        if( dewpoints[i] != -999.99f && effective_pressures[i] >=
          TOP_MOISTURE_PRESSURE )
        {
          profiles[2].addItem( effective_pressures[i], dewpoints[i] );
        }
      }
      profiles[2].setSurfacePressure( surface_pressure );
      profiles[2].trimProfile();
    }
    return profiles;
  }


  /**  returns Profiles containing the water vapor, empty profiles are null
    */
  public Profile[] getWaterVaporProfiles()
  {
    // Unlike the temperature and dewpoint profiles, a water vapor profile left with no points is
    // turned into null here. Callers therefore get null for both "no data" and "empty".
    Profile profiles[] = new Profile[3];
    for( int i=0; i<profiles.length; i++ )
    {
      profiles[i] = null;
    }
    if( containsData() )
    {
      // get the surface pressure
      float surface_pressure = getSurfacePressure();

      String group_descriptor = getGroupDescription();
      profiles[0] = new Profile( 0, group_descriptor, 0, Color.black,
        1, 1 );

      float water_vapor[] = getRetrievedWaterVapor();
      float effective_pressures[] = getEffectivePressureLevels();
      for( int i = 0; i < water_vapor.length; i++ )
      {
        if( water_vapor[i] != -999.99f && effective_pressures[i] >=
          TOP_MOISTURE_PRESSURE )
        {
          profiles[0].addItem( effective_pressures[i], water_vapor[i] );
        }
      }
      profiles[0].setSurfacePressure( surface_pressure );
      // trim off any values topmost
      profiles[0].trimProfile();
      // Tested after trimProfile so that the point count is the final one.
      if( profiles[0].getNumberOfPoints() == 0 )
      {
        profiles[0] = null;
      }

      profiles[1] = new Profile( 0, "   MIT", 0, Color.black,
        1, 1 );
      // load the sounding
      water_vapor = getMITWaterVapor();
      for( int i = 0; i < water_vapor.length; i++ )
      {
        if( water_vapor[i] != -999.99f && effective_pressures[i] >=
          TOP_MOISTURE_PRESSURE )
        {
          profiles[1].addItem( effective_pressures[i], water_vapor[i] );
        }
      }
      profiles[1].setSurfacePressure( surface_pressure );
      profiles[1].trimProfile();
      if( profiles[1].getNumberOfPoints() == 0 )
      {
        profiles[1] = null;
      }

      profiles[2] = new Profile( 0, "   1st Guess", 0, Color.black,
        1, 1 );
      // load the sounding
      water_vapor = getFGWaterVapor();
      for( int i = 0; i < water_vapor.length; i++ )
      {
        if( water_vapor[i] != -999.99f && effective_pressures[i] >=
          TOP_MOISTURE_PRESSURE )
        {
          profiles[2].addItem( effective_pressures[i], water_vapor[i] );
        }
      }
      profiles[2].setSurfacePressure( surface_pressure );
      profiles[2].trimProfile();
      if( profiles[2].getNumberOfPoints() == 0 )
      {
        profiles[2] = null;
      }
    }
    return profiles;
  }


  /**  return the value in the specific profile at the specified pressure
    *  by interpolation.
    *  @param ch the channel index for the data.  index are typically:<br>
    *    0 - retrieved temperature<br>
    *    1 - retrieved water vapor<br>
    *    2 - retrieved dewpoint <br>
    *    3 - first guess temperature <br>
    *    4 - first guess water vapor<br>
    *    5 - first guess dewpoint <br>
    *    9 - MIT temperature <br>
    *    10 - MIT water vapor <br>
    *    11 - MIT dewpoint
    *  @param pres the pressure to get the value for
    */
  public float getDataValue( int ch, float pres )
  {
    // Returns -32768 for channels 12 and up, for pressures greater than the surface pressure, or
    // when interpolation yields -32768. If the surface pressure is missing, any pressure is
    // accepted. Every channel below 12 other than 0, 3 and 9, including 2, 6 to 8 and negatives,
    // takes the water vapor branch. Only 4 and 5 switch it to first guess and only 10 and 11
    // switch it to MIT.
    float value = -32768f;
    // get the surface pressure
    float surface_pressure = getSurfacePressure();
    if( surface_pressure == -999.99f || pres <= surface_pressure )
    {
      float input_press[];
      float input_data[];
      boolean is_temperature_data = true;
      if( ch == 6 || ch == 7 || ch == 8 )
      {
        float unused_value = -32768f;
      }
      if( ch >= 12 )
      {
        // no data for these channels
        return -32768f;
      }
      if( ch == 0 || ch == 3 || ch == 9 )
      {
        // use temperature
        input_press = getPressureLevels();
        input_data = getRetrievedTemps();
        if( ch == 3 )
        {
          input_data = getFGTemps();
        }
        else if( ch == 9 )
        {
          input_data = getMITTemps();
        }
      }
      else
      {
        // use water vapor data
        is_temperature_data = false;
        input_press = getEffectivePressureLevels();
        input_data = getRetrievedWaterVapor();
        if( ch == 4 || ch == 5 ) // first guess
        {
          input_data = getFGWaterVapor();
        }
        else if( ch == 10 || ch == 11 ) // MIT
        {
          input_data = getMITWaterVapor();
        }
        // convert the water vapor to dewpoints
        for( int i=0; i<input_data.length; i++ )
        {
          if( input_data[i] != -999.99f )
          {
            // Interpolation is done in dewpoint space. The getters return fresh arrays, so
            // converting in place changes nothing shared. Levels already at -999.99, including
            // those below the surface, are left as they are.
            input_data[i] = EdgeUtils.convertToDewPoint( input_data[i],
              input_press[i] );
          }
        }
      }

      value = EdgeUtils.interpolateTemperature( pres, input_data, input_press );

      // if we really want mixing ratio instead of dewpoint, do the conversion
      if( value != -32768f && !is_temperature_data &&
        ( ch == 1 || ch == 4 || ch == 10 ) )
      {
        // convert to mixing ratio
        value = EdgeUtils.convertToMixingRatio( pres, value );
      }
    }
    return value;
  }



  /**  returns Vectors for use in the vstat package.  The retrieval vector is
    *  first
    */
  public Vector[] getDataForVstats( int ch )
  {
    // Each vector holds four arrays in fixed order: level pressures, temperatures, effective
    // pressures, dewpoints. The same two pressure arrays are added to all three vectors, so a
    // change made through one shows in all.
    Vector[] data_vectors = new Vector[3];
    data_vectors[0] = new Vector( 4 );
    data_vectors[1] = new Vector( 4 );
    data_vectors[2] = new Vector( 4 );

    float pressures[] = getPressureLevels();
    float effective_press[] = getEffectivePressureLevels();

    float retrieved_temps[] = getRetrievedTemps();
    float retrieved_dewpoints[] = getRetrievedDewpoints();
    data_vectors[0].add( pressures );
    data_vectors[0].add( retrieved_temps );
    data_vectors[0].add( effective_press );
    data_vectors[0].add( retrieved_dewpoints );

    float mit_temp[] = getMITTemps();
    float mit_dewpoint[] = getMITDewpoints();
    data_vectors[1].add( pressures );
    data_vectors[1].add( mit_temp );
    data_vectors[1].add( effective_press );
    data_vectors[1].add( mit_dewpoint );

    float fg_temp[] = getFGTemps();
    float fg_dewpoint[] = getFGDewpoints();
    data_vectors[2].add( pressures );
    data_vectors[2].add( fg_temp );
    data_vectors[2].add( effective_press );
    data_vectors[2].add( fg_dewpoint );

    return data_vectors;
  }



    /**  Returns the pressure levels in mb
    */
  private float[] getPressureLevels()
  {
    // 100 levels rising from 0.016 to 1100 mb. Index i pairs with buffer offset 499+i, 599+i and
    // 699+i. A new array is built on each call, so callers may modify it.
    float pressures[] = new float[100];
    pressures[0] = 0.016f;
    pressures[1] = 0.038f;
    pressures[2] = 0.076f;
    pressures[3] = 0.136f;
    pressures[4] = 0.224f;
    pressures[5] = 0.345f;
    pressures[6] = 0.506f;
    pressures[7] = 0.713f;
    pressures[8] = 0.975f;
    pressures[9] = 1.297f;
    pressures[10] = 1.687f;
    pressures[11] = 2.152f;
    pressures[12] = 2.7f;
    pressures[13] = 3.339f;
    pressures[14] = 4.077f;
    pressures[15] = 4.92f;
    pressures[16] = 5.877f;
    pressures[17] = 6.956f;
    pressures[18] = 8.165f;
    pressures[19] = 9.511f;
    pressures[20] = 11f;
    pressures[21] = 12.6f;
    pressures[22] = 14.4f;
    pressures[23] = 16.4f;
    pressures[24] = 18.5f;
    pressures[25] = 20.9f;
    pressures[26] = 23.4f;
    pressures[27] = 26.1f;
    pressures[28] = 29.1f;
    pressures[29] = 32.2f;
    pressures[30] = 35.6f;
    pressures[31] = 39.2f;
    pressures[32] = 43.1f;
    pressures[33] = 47.1f;
    pressures[34] = 51.5f;
    pressures[35] = 56.1f;
    pressures[36] = 60.9f;
    pressures[37] = 66.1f;
    pressures[38] = 71.5f;
    pressures[39] = 77.2f;
    pressures[40] = 83.2f;
    pressures[41] = 89.5f;
    pressures[42] = 96.1f;
    pressures[43] = 103f;
    pressures[44] = 110.2f;
    pressures[45] = 117.7f;
    pressures[46] = 125.6f;
    pressures[47] = 133.8f;
    pressures[48] = 142.3f;
    pressures[49] = 151.2f;
    pressures[50] = 160.4f;
    pressures[51] = 170f;
    pressures[52] = 180f;
    pressures[53] = 190.3f;
    pressures[54] = 200.9f;
    pressures[55] = 212f;
    pressures[56] = 223.4f;
    pressures[57] = 235.2f;
    pressures[58] = 247.4f;
    pressures[59] = 259.9f;
    pressures[60] = 272.9f;
    pressures[61] = 286.2f;
    pressures[62] = 300f;
    pressures[63] = 314.1f;
    pressures[64] = 328.6f;
    pressures[65] = 343.6f;
    pressures[66] = 358.9f;
    pressures[67] = 374.7f;
    pressures[68] = 390.8f;
    pressures[69] = 407.4f;
    pressures[70] = 424.4f;
    pressures[71] = 441.8f;
    pressures[72] = 459.7f;
    pressures[73] = 477.9f;
    pressures[74] = 496.6f;
    pressures[75] = 515.7f;
    pressures[76] = 535.2f;
    pressures[77] = 555.1f;
    pressures[78] = 575.5f;
    pressures[79] = 596.3f;
    pressures[80] = 617.5f;
    pressures[81] = 639.1f;
    pressures[82] = 661.1f;
    pressures[83] = 683.6f;
    pressures[84] = 706.5f;
    pressures[85] = 729.8f;
    pressures[86] = 753.6f;
    pressures[87] = 777.7f;
    pressures[88] = 802.3f;
    pressures[89] = 827.3f;
    pressures[90] = 852.7f;
    pressures[91] = 878.6f;
    pressures[92] = 904.8f;
    pressures[93] = 931.5f;
    pressures[94] = 958.5f;
    pressures[95] = 986f;
    pressures[96] = 1013.9f;
    pressures[97] = 1042.2f;
    pressures[98] = 1070.9f;
    pressures[99] = 1100f;
    return pressures;
  }

  /**   returns the pressure for the pressure level specified
    */
  private float getPressureLevelValue( int level_number )
  {
    // level_number must be 0 to 99, or the array access throws.
    float value = -999.99f;
    float pressures[] = getPressureLevels();
    value = pressures[level_number];
    return value;
  }


  /**  Returns the eff pressure levels in mb
    */
  private float[] getEffectivePressureLevels()
  {
    // Index i pairs with the water vapor at 799+i, 899+i and 999+i. Each value lies just below the
    // matching entry of getPressureLevels: 0.009 against 0.016.
    float pressures[] = new float[100];
    pressures[0] = 0.009f;
    pressures[1] = 0.025f;
    pressures[2] = 0.055f;
    pressures[3] = 0.104f;
    pressures[4] = 0.177f;
    pressures[5] = 0.28f;
    pressures[6] = 0.42f;
    pressures[7] = 0.604f;
    pressures[8] = 0.837f;
    pressures[9] = 1.128f;
    pressures[10] = 1.483f;
    pressures[11] = 1.91f;
    pressures[12] = 2.416f;
    pressures[13] = 3.009f;
    pressures[14] = 3.696f;
    pressures[15] = 4.485f;
    pressures[16] = 5.384f;
    pressures[17] = 6.401f;
    pressures[18] = 7.544f;
    pressures[19] = 8.821f;
    pressures[20] = 10.2f;
    pressures[21] = 11.8f;
    pressures[22] = 13.5f;
    pressures[23] = 15.4f;
    pressures[24] = 17.4f;
    pressures[25] = 19.7f;
    pressures[26] = 22.1f;
    pressures[27] = 24.7f;
    pressures[28] = 27.6f;
    pressures[29] = 30.6f;
    pressures[30] = 33.9f;
    pressures[31] = 37.4f;
    pressures[32] = 41.1f;
    pressures[33] = 45.1f;
    pressures[34] = 49.3f;
    pressures[35] = 53.7f;
    pressures[36] = 58.5f;
    pressures[37] = 63.5f;
    pressures[38] = 68.7f;
    pressures[39] = 74.3f;
    pressures[40] = 80.1f;
    pressures[41] = 86.3f;
    pressures[42] = 92.7f;
    pressures[43] = 99.5f;
    pressures[44] = 106.5f;
    pressures[45] = 113.9f;
    pressures[46] = 121.6f;
    pressures[47] = 129.7f;
    pressures[48] = 138f;
    pressures[49] = 146.7f;
    pressures[50] = 155.8f;
    pressures[51] = 165.2f;
    pressures[52] = 175f;
    pressures[53] = 185.1f;
    pressures[54] = 195.6f;
    pressures[55] = 206.4f;
    pressures[56] = 217.6f;
    pressures[57] = 229.2f;
    pressures[58] = 241.2f;
    pressures[59] = 253.6f;
    pressures[60] = 266.3f;
    pressures[61] = 279.5f;
    pressures[62] = 293f;
    pressures[63] = 307f;
    pressures[64] = 321.3f;
    pressures[65] = 336f;
    pressures[66] = 351.2f;
    pressures[67] = 366.7f;
    pressures[68] = 382.7f;
    pressures[69] = 399.1f;
    pressures[70] = 415.9f;
    pressures[71] = 433.1f;
    pressures[72] = 450.7f;
    pressures[73] = 468.7f;
    pressures[74] = 487.2f;
    pressures[75] = 506.1f;
    pressures[76] = 525.4f;
    pressures[77] = 545.1f;
    pressures[78] = 565.2f;
    pressures[79] = 585.8f;
    pressures[80] = 606.8f;
    pressures[81] = 628.2f;
    pressures[82] = 650.1f;
    pressures[83] = 672.3f;
    pressures[84] = 695f;
    pressures[85] = 718.1f;
    pressures[86] = 741.6f;
    pressures[87] = 765.6f;
    pressures[88] = 790f;
    pressures[89] = 814.8f;
    pressures[90] = 840f;
    pressures[91] = 865.6f;
    pressures[92] = 891.6f;
    pressures[93] = 918.1f;
    pressures[94] = 944.9f;
    pressures[95] = 972.2f;
    pressures[96] = 1000f;
    pressures[97] = 1028f;
    pressures[98] = 1056.5f;
    pressures[99] = 1085.3f;
    return pressures;
  }

  /**  returns the retrieved temperature data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getRetrievedTemps()
  {
    float values[] = new float[100];
    // get the pressure levels
    float pre_levels[] = getPressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      // Retrieved temperatures sit at 499 to 598 in 1/64 units, so a raw 18880 gives 295.0. MIT
      // uses 599 and first guess 699.
      if( buffer[499+i] == -32768 )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = buffer[499+i]/64f;
      }
      // keep the temp over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the MIT temperature data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getMITTemps()
  {
    float values[] = new float[100];
    // get the pressure levels
    float pre_levels[] = getPressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( buffer[599+i] == -32768 )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = buffer[599+i]/64f;
      }
      // keep the temp over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the first guess temperature data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getFGTemps()
  {
    float values[] = new float[100];
    // get the pressure levels
    float pre_levels[] = getPressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( buffer[699+i] == -32768 )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = buffer[699+i]/64f;
      }
      // keep the temp over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the retrieved water vapor data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getRetrievedWaterVapor()
  {
    float values[] = new float[100];
    float pre_levels[] = getEffectivePressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( buffer[799+i] == -32768 )
      {
        values[i] = -999.99f;
      }
      else
      {
        // Water vapor is stored as a natural log scaled by 1024, so a raw 2048 gives e^2, about
        // 7.389, and a raw 0 gives 1.0. The missing check must come before exp(): -32768 would
        // decode to e^-32, about 1.27e-14, a small positive number rather than the -999.99
        // sentinel.
        values[i] = (float)Math.exp( buffer[799+i]/1024. );
      }
      // keep the vapor over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the MIT water vapor data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getMITWaterVapor()
  {
    float values[] = new float[100];
    float pre_levels[] = getEffectivePressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( buffer[899+i] == -32768 )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = (float)Math.exp( buffer[899+i]/1024. );
      }
      // keep the vapor over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the first guess water vapor data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getFGWaterVapor()
  {
    float values[] = new float[100];
    float pre_levels[] = getEffectivePressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( buffer[999+i] == -32768 )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = (float)Math.exp( buffer[999+i]/1024. );
      }
      // keep the vapor over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the dewpoints temperature data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getRetrievedDewpoints()
  {
    float values[] = new float[100];
    float vapors[] = getRetrievedWaterVapor();
    float pre_levels[] = getEffectivePressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( vapors[i] == -999.99f )
      {
        values[i] = -999.99f;
      }
      else
      {
        // The dewpoint is computed at the effective pressure of the level.
        values[i] = EdgeUtils.convertToDewPoint( vapors[i], pre_levels[i] );
      }
      // keep the vapor over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the MIT dewpoints temperature data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getMITDewpoints()
  {
    float values[] = new float[100];
    float vapors[] = getMITWaterVapor();
    float pre_levels[] = getEffectivePressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( vapors[i] == -999.99f )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = EdgeUtils.convertToDewPoint( vapors[i], pre_levels[i] );
      }
      // keep the vapor over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns the first guess dewpoint temperature data by pressure level
    *  @return - -999.99 if no data is available
    */
  private float[] getFGDewpoints()
  {
    float values[] = new float[100];
    float vapors[] = getFGWaterVapor();
    float pre_levels[] = getEffectivePressureLevels();
    // get the surface pressure level
    float surface_pres = getSurfacePressure();
    for( int i=0; i<100; i++ )
    {
      if( vapors[i] == -999.99f )
      {
        values[i] = -999.99f;
      }
      else
      {
        values[i] = EdgeUtils.convertToDewPoint( vapors[i], pre_levels[i] );
      }
      // keep the vapor over surface pressure
      if( surface_pres != -999.99f && pre_levels[i] > surface_pres )
      {
        values[i] = -999.99f;
      }
    }
    return values;
  }


  /**  returns a Vector that is used to add the information about the group
    *  to a Vector used by TrackDataCollocated in getTableParamterData.
    */
  public Vector getGroupCollocationInfo()
  {
    Vector group_data = new Vector();
    // Without data an empty vector is returned, not null.
    if( containsData() )
    {
      Vector data_row = new Vector( 5 );
    // add the name
      data_row.add( getGroupDescription() );
      // add the lat
      data_row.add( "" + EdgeUtils.twoDigits( getLatitude()) );
      // add the lon
      data_row.add( "" + EdgeUtils.twoDigits( getLongitude() ) );
      data_row.add( getDateString() );
      data_row.add( getTimeString() + " Z" );
      group_data.add( data_row );
    }
    return group_data;
  }


  /**  returns data that can be placed into a table for a profile
    */
  public Vector[] getProfileData()
  {
    String group_descriptor = getGroupDescription();
    String profile_names[] = getProfileNames();
    Profile[] temperature_profile = getTemperatureProfiles();
    Profile[] dewpoint_profile = getDewpointProfiles();
    Profile[] water_vapor_profile = getWaterVaporProfiles();

    // Rows are matched by index with the three profile arrays, so names, types and profiles must
    // keep the same order: retrieval, MIT, first guess.
    Vector[] profile_data = new Vector[profile_names.length];
    for( int i=0; i<profile_names.length; i++ )
    {
      // create the table row
      profile_data[i] = new Vector( 5 );
      profile_data[i].add( group_descriptor );
      // The retrieval profile is named after the group, so it is relabeled here. This writes into
      // the array from getProfileNames, which builds a new array on every call.
      if( profile_names[i].equals( group_descriptor ) )
      {
        profile_names[i] = "Retrieval";
      }
      profile_data[i].add( profile_names[i].trim() );
      // add the temperature profile
      if( temperature_profile[i] != null )
      {
        // set the pressure to the desired precision value
        for( int k=0; k<temperature_profile[i].getNumberOfPoints(); k++ )
        {
          float pres = temperature_profile[i].getPressure(k);
          float corrected_pres;
          // This truncates rather than rounds: 0.016 becomes 0.01, 5.877 becomes 5.8 and 1013.9
          // becomes 1013.0. The pressures are written back into the Profile objects, which are
          // rebuilt on each call.
          if( pres < 1 )
          {
            corrected_pres = ((int)(pres*100))/100f;
          }
          else if( pres < 10 )
          {
            corrected_pres = ((int)(pres*10))/10f;
          }
          else
          {
            corrected_pres = 1f*((int)(pres))/1f;
          }
          temperature_profile[i].setPressure( k, corrected_pres );

        }
      }
      profile_data[i].add( temperature_profile[i] );
      // add the dewpoint profile
      if( dewpoint_profile[i] != null )
      {
        // set the pressure to the desired precision value
        for( int k=0; k<dewpoint_profile[i].getNumberOfPoints(); k++ )
        {
          float pres = dewpoint_profile[i].getPressure(k);
          float corrected_pres;
          if( pres < 1 )
          {
            corrected_pres = ((int)(pres*100))/100f;
          }
          else if( pres < 10 )
          {
            corrected_pres = ((int)(pres*10))/10f;
          }
          else
          {
            corrected_pres = 1f*((int)(pres))/1f;
          }
          dewpoint_profile[i].setPressure( k, corrected_pres );

        }
      }
      profile_data[i].add( dewpoint_profile[i] );
      // add the water vapor profile
      if( water_vapor_profile[i] != null )
      {
        // set the pressure to the desired precision value
        for( int k=0; k<water_vapor_profile[i].getNumberOfPoints(); k++ )
        {
          float pres = water_vapor_profile[i].getPressure(k);
          float corrected_pres;
          if( pres < 1 )
          {
            corrected_pres = ((int)(pres*100))/100f;
          }
          else if( pres < 10 )
          {
            corrected_pres = ((int)(pres*10))/10f;
          }
          else
          {
            corrected_pres = 1f*((int)(pres))/1f;
          }
          water_vapor_profile[i].setPressure( k, corrected_pres );

        }
      }
      profile_data[i].add( water_vapor_profile[i] );
    }
    return profile_data;
  }


  /**  returns a vector containing the parameter data and profile data for this
    *  data group class.  The data needs to be displayable in a table that is
    *  on a dialog for viewing DataGroup information.  Returning Jlabels is
    *  highly recommended.  For this method, the group name is already there.
    */
  public Vector getDataGroupData()
  {
    Vector data_group_data = new Vector();
    // add some white space and the name
    data_group_data.add( new JLabel( " " ) );
    // HTML markup gives the group name a larger bold font.
    data_group_data.add( new JLabel( "<html><font size=+1><bold>" +
      getGroupDescription() + "</bold></font></html>") );
    data_group_data.add( new JLabel( " " ) );
    // Reads the field directly, which gives the same result as containsData().
    if( !contains_data )
    {
      // satellite was not matched to the other sat/radios
      data_group_data.add( new JLabel( " " ) );
      data_group_data.add( new JLabel( "Satellite Not Available" ) );
      data_group_data.add( new JLabel( " " ) );
      data_group_data.add( new JLabel( "The selected satellite was not matched to the other" ) );
      data_group_data.add( new JLabel( "satellite/radiosondes in this collocation." ) );
    }
    else
    {
      // add the parameter table
      Vector parameter_data = buildParameterTable();
      for( int i=0; i<parameter_data.size(); i++ )
      {
        data_group_data.add( parameter_data.elementAt( i ) );
      }
      // add the level data table
      Vector level_data = buildLevelDataTable();
      for( int i=0; i<level_data.size(); i++ )
      {
        data_group_data.add( level_data.elementAt( i ) );
      }
    }

    return data_group_data;
  }


  /**  helper method for contructing the paramter table
    */
  private Vector buildParameterTable()
  {
    Vector table_components = new Vector();

    // Both column names are empty. The table is not in a scroll pane, so no header is shown and
    // only the rows appear.
    Vector column_names = new Vector();
      column_names.add( "" );
      column_names.add( "" );
    Vector table_data = new Vector();
    // qc flag
    Vector qc_flag = new Vector(2);
    qc_flag.add( "Quality Flag" );
    if( getQCFlag() )
    {
      qc_flag.add( "Pass" );
    }
    else
    {
      qc_flag.add( "Fail" );
    }
    table_data.add( qc_flag );
    // newline
    Vector newline = new Vector(2);
    newline.add( " " ); // row header
    newline.add( " " );
    table_data.add( newline );
    // data frame
    Vector data_frame = new Vector(2);
    data_frame.add( "Data Frame" ); // row header
    // Frame, scan line and field of view are shown as raw integers.
    if( buffer[12] != -32768 )
    {
      data_frame.add( "" + buffer[12] );
    }
    else
    {
      data_frame.add( "not available" );
    }
    table_data.add( data_frame );
    // scan line
    Vector scan_line = new Vector(2);
    scan_line.add( "Scan Line" );
    if( buffer[13] != -32768 )
    {
      scan_line.add( "" + buffer[13] );
    }
    else
    {
      scan_line.add( "not available" );
    }
    table_data.add( scan_line );
    // field of view
    Vector fov = new Vector(2);
    fov.add( "Field Of View" );
    if( buffer[14] != -32768 )
    {
      fov.add( "" + buffer[14] );
    }
    else
    {
      fov.add( "not available" );
    }
    table_data.add( fov );
    // newline
    Vector newline2 = new Vector(2);
    newline2.add( " " ); // row header
    newline2.add( " " );
    table_data.add( newline2 );
    // view angle
    Vector view_angle = new Vector(2);
    view_angle.add( "View Angle" );
    if( buffer[19] != -32768 )
    {
      // 1/64 degree, so a raw 1920 gives 30.00.
      view_angle.add( "" + EdgeUtils.twoDigits(buffer[19]/64f ) );
    }
    else
    {
      view_angle.add( "not available" );
    }
    table_data.add( view_angle );
    // solar zenith angle
    Vector sza = new Vector(2);
    sza.add( "Solar Zenith Angle" );
    if( buffer[22] != -32768 )
    {
      sza.add( "" + EdgeUtils.twoDigits(buffer[22]/128f ) );
    }
    else
    {
      sza.add( "not available" );
    }
    table_data.add( sza );
    // satellite height
    Vector satellite_hgt = new Vector(2);
    satellite_hgt.add( "Satellite Height" );
    if( buffer[20] != -32768 )
    {
      // Tenths, so a raw 8170 gives 817.0.
      satellite_hgt.add( "" + EdgeUtils.oneDigit(buffer[20]/10f ) );
    }
    else
    {
      satellite_hgt.add( "not available" );
    }
    table_data.add( satellite_hgt );
    // surface height
    Vector surface_hgt = new Vector(2);
    surface_hgt.add( "Surface Height" );
    if( buffer[23] != -32768 )
    {
      surface_hgt.add( "" + buffer[23] );
    }
    else
    {
      surface_hgt.add( "not available" );
    }
    table_data.add( surface_hgt );
    // land fraction
    Vector ir_land_frac = new Vector(2);
    ir_land_frac.add( "Land Fraction" );
    if( buffer[24] != -32768 )
    {
      // Hundredths, so a raw 100 gives 1.00.
      ir_land_frac.add( "" + EdgeUtils.twoDigits(buffer[24]/100f ) );
    }
    else
    {
      ir_land_frac.add( "not available" );
    }
    table_data.add( ir_land_frac );
    // mw surface class
    Vector mw_surf_class = new Vector(2);
    mw_surf_class.add( "MW Surface Class" );
    if( buffer[29] != -32768 )
    {
      mw_surf_class.add( "" + buffer[29] );
    }
    else
    {
      mw_surf_class.add( "not available" );
    }
    table_data.add( mw_surf_class );
    // surface pressure
    Vector surface_pres = new Vector(2);
    surface_pres.add( "Surface Pressure" );
    if( buffer[25] != -32768 )
    {
      surface_pres.add( "" + EdgeUtils.oneDigit(buffer[25]/10f ) );
    }
    else
    {
      surface_pres.add( "not available" );
    }
    table_data.add( surface_pres );
    // retrieved skin temp
    Vector retrieved_skin_temp = new Vector(2);
    retrieved_skin_temp.add( "Skin Temperature" );
    if( buffer[26] != -32768 )
    {
      retrieved_skin_temp.add( "" + EdgeUtils.twoDigits(buffer[26]/64f ));
    }
    else
    {
      retrieved_skin_temp.add( "not available" );
    }
    table_data.add( retrieved_skin_temp );
    // mit skin temp
    Vector mit_skin_temp = new Vector(2);
    mit_skin_temp.add( "MIT Skin Temperature" );
    if( buffer[27] != -32768 )
    {
      mit_skin_temp.add( "" + EdgeUtils.twoDigits(buffer[27]/64f ));
    }
    else
    {
      mit_skin_temp.add( "not available" );
    }
    table_data.add( mit_skin_temp );
    // first guess skin temp
    Vector fg_skin_temp = new Vector(2);
    fg_skin_temp.add( "1st Guess Skin Temperature" );
    if( buffer[28] != -32768 )
    {
      fg_skin_temp.add( "" + EdgeUtils.twoDigits(buffer[28]/64f ));
    }
    else
    {
      fg_skin_temp.add( "not available" );
    }
    table_data.add( fg_skin_temp );
    // mw surface emmissivity
    Vector mw_surf_emiss = new Vector(2);
    mw_surf_emiss.add( "MW Surface Emissivity" );
    if( buffer[30] != -32768 )
    {
      mw_surf_emiss.add( "" + buffer[30] );
    }
    else
    {
      mw_surf_emiss.add( "not available" );
    }
    table_data.add( mw_surf_emiss );
    // co2 column
    Vector co2_column = new Vector(2);
    co2_column.add( "Column Averaged CO2" );
    if( buffer[21] != -32768 )
    {
      co2_column.add( "" + EdgeUtils.oneDigit(buffer[21]/10f ));
    }
    else
    {
      co2_column.add( "not available" );
    }
    table_data.add( co2_column );
    // newline
    Vector newline3 = new Vector(2);
    newline3.add( " " ); // row header
    newline3.add( " " );
    table_data.add( newline3 );
    // number of cloud layers
    Vector num_cloud_layer = new Vector(2);
    num_cloud_layer.add( "Number Of Cloud Layers" );
    if( buffer[274] != -32768 )
    {
      num_cloud_layer.add( "" + buffer[274] );
    }
    else
    {
      num_cloud_layer.add( "not available" );
    }
    table_data.add( num_cloud_layer );
    // process the cloud top pressures and the fractional coverage
    String cloud_pressures = "";
    String fractional_coverage = "";
    // The bound is the raw layer count. A missing count leaves both strings empty. Layers are
    // joined with " / ", as in "250.0 / 500.0".
    for( int i=0; i<buffer[274]; i++ )
    {
      if( i!= 0 )
      {
        cloud_pressures += " / ";
        fractional_coverage += " / ";
      }
      if( buffer[275+i] != -32768 )
      {
        // Tenths of a mb, so a raw 2500 gives 250.0.
        float cloud_pres = buffer[275+i]/10f;
        cloud_pressures += EdgeUtils.oneDigit( cloud_pres );
      }
      else
      {
        cloud_pressures += "na";
      }
      if( buffer[283+i] != -32768 )
      {
        float cloud_frac = buffer[283+i]/100f;
        fractional_coverage += EdgeUtils.twoDigits( cloud_frac );
      }
      else
      {
        fractional_coverage += "na";
      }
    }
    Vector cloud_pres = new Vector(2);
    cloud_pres.add( "Cloud Top Pressures" );
    cloud_pres.add( cloud_pressures );
    table_data.add( cloud_pres );
    Vector cloud_frac = new Vector(2);
    cloud_frac.add( "Cloud Top Fractional Coverage" );
    cloud_frac.add( fractional_coverage );
    table_data.add( cloud_frac );
    // add the parameter table
    JTable parameter_table = new JTable( table_data, column_names );
    parameter_table.setShowHorizontalLines( false );
    parameter_table.setShowVerticalLines( false );
    parameter_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
    // make the labels and descriptions legible
    EdgeUtils.adjustTableColumnPreferredWidths( parameter_table, 10 );
    JPanel table_container = new JPanel();
    table_container.setBackground( Color.white );
    table_container.setLayout( new FlowLayout( FlowLayout.LEFT ) );
    table_container.add( parameter_table );
    table_components.add( table_container );
    return table_components;
  }


  /**  returns components that add the a table for the level data
    */
  public Vector buildLevelDataTable()
  {
    Vector table_components = new Vector();
    table_components.add( new JLabel( " " ) );
    table_components.add( new JLabel( "<html><font size=+1><bold>Level Data</bold></font></html>") );
    Vector column_names = new Vector();
    column_names.add( "Pressure" );
    column_names.add( "Effective\nPressure" );
    column_names.add( "Temperature" );
    column_names.add( "MIT\nTemperature" );
    column_names.add( "1st Guess\nTemperature" );
    column_names.add( "Water Vapor\nMixing Ratio" );
    column_names.add( "MIT WVMR" );
    column_names.add( "1st Guess\nWVMR" );
    column_names.add( "Ice Liquid\nFlag" );
    column_names.add( "CO2 Dry\nMixing Ratio" );
    column_names.add( "SO2\nMixing Ratio" );

    Vector row_column_data = new Vector();
    // One row per level. Each column reads its own block of 100, from 299 for pressure through
    // 1299 for SO2. Cells are appended in column_names order.
    for( int i=0; i<100; i++ )
    {
      Vector row_data = new Vector(11);
      // pressure
      if( buffer[299+i] != -32768 )
      {
        int pres;
        // The first 20 levels are stored in thousandths of a mb and the rest in tenths. A short
        // tops out at 32767, so thousandths reach only 32.767 mb, which is enough for levels up to
        // 9.511 mb. A raw 16 at level 0 is 0.016 mb, and a raw 10139 at level 96 is 1013.9 mb.
        if( i < 20 )
        {
          pres = buffer[299+i];
          row_data.add( "" + EdgeUtils.twoDigits(pres/1000f ) );
        }
        else
        {
          pres = buffer[299+i];
          row_data.add( "" + EdgeUtils.oneDigit(pres/10f ) );
        }
      }
      else
      {
        row_data.add( " " );
      }
      // effective pressure
      if( buffer[399+i] != -32768 )
      {
        int pres;
        if( i < 20 )
        {
          pres = buffer[399+i];
          row_data.add( "" + EdgeUtils.twoDigits(pres/1000f ) );
        }
        else
        {
          pres = buffer[399+i];
          row_data.add( "" + EdgeUtils.oneDigit(pres/10f ) );
        }
      }
      else
      {
        row_data.add( " " );
      }
      // retrieved temperature
      if( buffer[499+i] != -32768 )
      {
        row_data.add( "" + EdgeUtils.twoDigits(buffer[499+i]/64f ) );
      }
      else
      {
        row_data.add( " " );
      }

      // mit temperature
      if( buffer[599+i] != -32768 )
      {
        row_data.add( "" + EdgeUtils.twoDigits(buffer[599+i]/64f ) );
      }
      else
      {
        row_data.add( " " );
      }
      // first guess temperature
      if( buffer[699+i] != -32768 )
      {
        row_data.add( "" + EdgeUtils.twoDigits(buffer[699+i]/64f ) );
      }
      else
      {
        row_data.add( " " );
      }
      // retrieved water vapor
      if( buffer[799+i] != -32768 )
      {
        // Same log encoding as getRetrievedWaterVapor.
        float vapor_density = (float)Math.exp( buffer[799+i]/1024. );
        row_data.add( "" + EdgeUtils.fourDigits( vapor_density ) );
      }
      else
      {
        row_data.add( " " );
      }
      // mit water vapor
      if( buffer[899+i] != -32768 )
      {
        float vapor_density = (float)Math.exp( buffer[899+i]/1024. );
        row_data.add( "" + EdgeUtils.fourDigits( vapor_density ) );
      }
      else
      {
        row_data.add( " " );
      }
      // first guess water vapor
      if( buffer[999+i] != -32768 )
      {
        float vapor_density = (float)Math.exp( buffer[999+i]/1024. );
        row_data.add( "" + EdgeUtils.fourDigits( vapor_density ) );
      }
      else
      {
        row_data.add( " " );
      }
      // ice liquid flag
      if( buffer[1099+i] != -32768 )
      {
        if( buffer[1099+i] == 0 )
        {
          row_data.add( "Water" );
        }
        else if( buffer[1099+i] == 1 )
        {
          row_data.add( "Ice" );
        }
        else
        {
          row_data.add( " " );
        }
      }
      else
      {
        row_data.add( " " );
      }
      // co2 dry mixing ratio
      if( buffer[1199+i] != -32768 )
      {
        // CO2 and SO2 are shown unscaled. The /1f only turns them into floats for twoDigits.
        row_data.add( "" + EdgeUtils.twoDigits(buffer[1199+i]/1f ) );
      }
      else
      {
        row_data.add( " " );
      }
      // so2 mixing ratio
      if( buffer[1299+i] != -32768 )
      {
        row_data.add( "" + EdgeUtils.twoDigits(buffer[1299+i]/1f ) );
      }
      else
      {
        row_data.add( " " );
      }
      row_column_data.add( row_data );
    }

    JTable data_table = new JTable( row_column_data, column_names );
    data_table.setShowHorizontalLines( true );
    data_table.setShowVerticalLines( true );
    data_table.setGridColor( Color.gray );
    data_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
    // let's get a little fancy and make the headers wrap to a new line
    // by setting a custom cell renderer on the columns
    MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
    // One renderer instance is shared by every column. Several column names carry "\n" for a
    // second header line.
    Enumeration enumerator = data_table.getColumnModel().getColumns();
    while( enumerator.hasMoreElements() )
    {
      ((TableColumn)enumerator.nextElement()).setHeaderRenderer( headerRenderer );
    }
    // adjust the columns
    EdgeUtils.adjustTableColumnPreferredWidths( data_table, 5 );
    // add the header for the columns on top
    JPanel table_container = new JPanel();
    table_container.setBackground( Color.white );
    table_container.setLayout( new BorderLayout() );
    // The header is added by hand because the table is not inside a scroll pane, which would
    // otherwise supply it.
    table_container.add( data_table.getTableHeader(), BorderLayout.PAGE_START );
    table_container.add( data_table, BorderLayout.CENTER );
    JPanel centering_panel = new JPanel();
    centering_panel.setBackground( Color.white );
    centering_panel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
    centering_panel.add( table_container );
    table_components.add( centering_panel );

    return table_components;
  }
}
