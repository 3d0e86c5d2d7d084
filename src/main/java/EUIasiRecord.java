/*
 * Wraps one 600-value short array from an IASI retrieval record and decodes its scaled integer
 * fields into location, time, quality, cloud, surface and profile values, plus Swing components
 * for display. Short.MIN_VALUE marks a missing stored field. Decoded levels and surface values use
 * -999.99 for missing, while cloud-top, cloud and interpolated results use -32768. Nothing is
 * cached: each accessor decodes from the buffer on every call, and the profile builders,
 * getDataValue and getDataForVstats all share the private level decoders. The buffer exists only
 * after addDataBuffer has run, either from the three-argument constructor or from a later call,
 * and the methods that read it need that call first.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Holds one record. contains_data is recomputed whenever a buffer is added, so a record whose
 * fields are all Short.MIN_VALUE reports no data, and its profile methods then return null
 * entries.
 */
public class EUIasiRecord extends DataGroup
{
  /** buffer for holding the data values */
  private short buffer[];

  /** type of metop input record */
  private int data_group_type;

  /** data group name */
  private String data_group_name;

  /** does this DataGroup contain any useful data? */
  private boolean contains_data;

  /** top pressure for dewpoint/mixing ratio profiles (mb) */
  private float TOP_MOISTURE_PRESSURE = 200f;

  /** Constructor.   Takes an array of IASI data for one specific record
   *
   *  @param in_buffer    the data buffer for one IASI data set
   *  @param data_group_name the data group name
   *  @param data_group_type the metop input record type
   */
  public EUIasiRecord( short in_buffer[], String data_group_name, int data_group_type)
  {
    this.data_group_name = data_group_name;
    this.data_group_type = data_group_type;
    // Unlike the other two constructors, this one leaves contains_data to addDataBuffer, which
    // sets it from the copied values.
    addDataBuffer( in_buffer );
  }

  /** Constructor that does not add an initial data buffer
   *
   *  @param data_group_name the data group name
   *  @param data_group_type the metop input record type
   */
  public EUIasiRecord( String data_group_name, int data_group_type)
  {
    // The buffer stays null until addDataBuffer is called. contains_data false makes the
    // containsData-guarded methods (the profile builders, getGroupCollocationInfo and
    // getDataGroupData) return without reading it.
    this.contains_data = false;
    this.data_group_name = data_group_name;
    this.data_group_type = data_group_type;
  }

  /**
   * Constructor
   */
  public EUIasiRecord()
  {
    // Name and type keep their defaults of null and 0, and the buffer stays null, so only
    // addDataBuffer can later supply data.
    this.contains_data = false;
  }

  /** add (or replace) the data with the supplied buffer
   *
   *  @param in_buffer     data buffer
   */
  public void addDataBuffer( short in_buffer[] )
  {
    // Reset first, so that a replacement buffer that is entirely missing turns the flag off
    // instead of keeping a true value from an earlier buffer.
    contains_data = false;
          
    // A fresh array is made each time, so later changes to the caller's array do not reach this
    // record. in_buffer must hold at least 600 values or the loop throws
    // ArrayIndexOutOfBoundsException, and values past index 599 are ignored.
    buffer = new short[600];

    for (int i=0; i<600; i++)
    {
      buffer[i] = in_buffer[i];
      // One present value is enough. A buffer missing everywhere except index 3 still counts as
      // containing data.
      if (buffer[i] != Short.MIN_VALUE)        contains_data = true;
    }
  }

  /** does this data group have data? */
  public boolean containsData()
  {
    // Reflects only the most recent addDataBuffer call, or false if none was made.
    return contains_data;
  }

        /**
         * Returns the type passed to a constructor, or 0 after the no-argument one.
         */
        public int getGroupType ()
        {
                return data_group_type;
        }


        public String getGroupDescription ()
        {
                return data_group_name;
        }

        /**
         * Every record of this type reports the empty string as its extra group information.
         */
        public String getExtraGroupInfo ()
        {
          return "";
        }


        public float getLatitude ()
        {
                // Latitude is stored in 1/128 degree units, so a stored 5120 decodes to 40.0. No
                // missing check is made, so Short.MIN_VALUE decodes to -256.0.
                return (float)buffer[3] / (float)128.0;
        }

        public float getLongitude ()
        {
                // Same 1/128 degree scaling as latitude, so -11520 decodes to -90.0.
                return (float)buffer[4] / (float)128.0;
        }

  public String getDateString ()
  {
    // buffer[5] holds the year and buffer[6] packs month and day as MMDD, split by integer
    // division and remainder. MMDD 1107 gives month 11 and day 7, producing "11/07/" followed by
    // the year. Only the day is zero-padded.
    short year = buffer[5];
    int month = buffer[6] / 100;
    int day = buffer[6] % 100;

    String temp = month + "/";
    if( day < 10 ) temp = temp + "0";
    temp = temp + day + "/" + year;

    return temp;
  }

        public int getDate ()
        {
                // Combines year and MMDD into one number as year * 10000 + MMDD. A year Y with
                // MMDD 305 gives the digits of Y followed by 0305.
                return buffer[5] * 10000 + buffer[6];
        }

  public String getTimeString ()
  {
    // Only the last two digits of buffer[7] are taken as the hour, and buffer[8] packs minutes and
    // seconds as MMSS. Hour 5 with 907 gives "05:09:07".
    int hour = buffer[7] % 100;
    int minute = buffer[8] / 100;
    int second = buffer[8] % 100;

    String temp = "" + hour + ":";
    // The colon is already appended when the hour is padded, so the zero must go on the front of
    // temp.
    if( hour < 10 ) temp = "0" + temp;
    if( minute < 10 )
      temp = temp + "0" + minute + ":";
    else temp = temp + minute + ":";

    if( second < 10 )
      temp = temp + "0" + second;
    else
      temp = temp + second;

    return temp;
  }

        public int getTime ()
        {
                // Packs the time as HHMMSS in one int. Hour 5 with MMSS 907 gives 50907.
                return (buffer[7]%100) * 10000 + buffer[8];
        }

        public String getTerrainString ()
        {
                // Starts with the raw code, so any value other than 0 or 1, including
                // Short.MIN_VALUE, is shown as its number.
                String temp = "" + buffer[50];

          if( buffer[50] == 0)
                        temp = "sea";
          else if( buffer[50] == 1)
                        temp = "land";

                return temp;
        }

        public int getTerrain ()
        {
                return (int)buffer[50];
        }

        public boolean hasSeaNonseaValue ()
        {
                // Every record of this type reports the sea/non-sea value as available.
                return true;
        }

        public int getSeaNonseaValue ()
        {
                // Only a terrain code of exactly 0 counts as sea. Every other code, including 1
                // and Short.MIN_VALUE, maps to 1.
                int sea_nonsea_value = 0;
                if (getTerrain() != 0)
                        sea_nonsea_value = 1;
                return sea_nonsea_value;
        }

        public boolean hasQCFlag ()
        {
                return true;
        }

        public boolean getQCFlag ()
        {
                // The flag starts as passing, and any of three tests fails it: a nonzero
                // buffer[45], bit 13 (value 8192) set in buffer[44], or buffer[54] other than 1.
                // buffer[44] = 8200 (8192 + 8) fails. A missing buffer[45] or buffer[54] also
                // fails, because Short.MIN_VALUE is neither 0 nor 1.
                boolean qc_flag = true;
                if (buffer[45] != 0) qc_flag = false;
                if ((buffer[44] & 8192) == 8192) qc_flag = false;
                if (buffer[54] != 1) qc_flag = false;
                return qc_flag;
        }

        public boolean hasCloudFlag ()
        {
                return true;
        }

        public int getCloudFlag ()
        {
                // Short.MIN_VALUE is returned only when the summed fractions come out negative;
                // every non-negative sum maps to 0, 1 or 2.
                int cloud_flag = Short.MIN_VALUE;
                // buffer[529] counts the cloud formations whose fractions start at buffer[530]. A
                // count of 0 yields clear directly. A negative count such as Short.MIN_VALUE also
                // yields clear, because the loop never runs and the sum stays 0.
                short num_cloud_formations = buffer[529];
                if (num_cloud_formations == 0)
                {
                  cloud_flag = 0;
                }
                else
                {
          // Fractions are stored in hundredths, and missing ones are skipped. With 1500 and 800
          // the sum is 15 + 8 = 23, above 20, so the flag is 2. A single 1200 gives 12 and flag 1.
          float sum_of_layers = 0.0f;
          for(int i = 0; i< num_cloud_formations; i++)
          {
            if( buffer[530+i] != Short.MIN_VALUE )
              sum_of_layers += (float)buffer[530+i] / 100.f;
          }

          // 0 = clear, 1 = partly cloudy, 2 = cloudy
          if( sum_of_layers == 0.0 )
            cloud_flag = 0;
          else if( sum_of_layers > 0 && sum_of_layers <=20.f )
            cloud_flag = 1;
          else if( sum_of_layers > 20.f )
            cloud_flag = 2;
        }

                return cloud_flag;
        }

        public int getCloudFlagForNarcs()
        {
          // Collapses the three-way result to two values: 2 becomes 1, so 0 still means clear and
          // 1 means any cloud. Short.MIN_VALUE passes through unchanged.
          int cloudflag = getCloudFlag();

          if (cloudflag > 1)
          {
            cloudflag = 1; // this should maybe be set to clouds present?
          }

          return cloudflag;
        }

        public boolean hasDayNightFlag ()
        {
                return true;
        }

        public int getDayNightFlag ()
        {
                // Inverts the stored code: 0 becomes 1 and 1 becomes 0. Any other value, including
                // missing, returns Short.MIN_VALUE.
                int day_night_flag = Short.MIN_VALUE;
          if( buffer[40] == (short)0)
          day_night_flag = 1;
          else if( buffer[40] == (short)1)
          day_night_flag = 0;
                return day_night_flag;
        }

  public float getSurfacePressure()
  {
    // Stored in tenths of a millibar, so 10132 decodes to 1013.2. getRetrievedTemps,
    // getRetrievedWaterVapor and getDataValue test for this -999.99 before masking levels below
    // the surface.
    float surface_pressure = -999.99f;
    if( buffer[542] != Short.MIN_VALUE ) surface_pressure = (float)buffer[542] / 10f;
    return surface_pressure;
  }

        public Vector getSurfaceData ()
        {
                // Entries come in fixed order (group name, surface pressure, surface temperature,
                // terrain code), so callers read them by position.
                Vector surface_data = new Vector (4);

                surface_data.add(getGroupDescription());

                surface_data.add(new Float(getSurfacePressure()));

                float surface_temp = -999.99f;
                // Surface temperature uses 1/64 scaling, so 18880 decodes to 295.0. Only the first
                // of the two surface temperatures listed by buildParameterTable is used here.
                if( buffer[501] != Short.MIN_VALUE ) surface_temp = (float)buffer[501] / 64f;

                surface_data.add(new Float(surface_temp));

                int land_sea_flag = getTerrain();
                surface_data.add(new Integer(land_sea_flag));

                return surface_data;
        }

  public Vector getCloudTopData()
  {
    // Holds five entries in fixed order: name, cloud-top pressure, cloud-top temperature, cloud
    // fraction and a constant false. Only the first of the three cloud formations (buffer[536],
    // [533], [530]) is reported.
    Vector cloudinfo = new Vector(5);

    cloudinfo.add(getGroupDescription());

    // Missing values here are Short.MIN_VALUE as a float (-32768.0), not the -999.99 of the
    // surface methods. The cast happens before the division, so fractions survive: 2505 decodes to
    // 250.5.
    float cloudpressure = Short.MIN_VALUE;
    if( buffer[536] != Short.MIN_VALUE ) cloudpressure = (float)buffer[536] / 10;

		cloudinfo.add(new Float(cloudpressure));

    float cloudtemp = Short.MIN_VALUE;
    // Uses the same 1/64 temperature scaling as elsewhere, so 14720 gives 230.0.
    if( buffer[533] != Short.MIN_VALUE ) cloudtemp = (float)buffer[533] / 64;

		cloudinfo.add(new Float(cloudtemp));

    float cloudfraction = Short.MIN_VALUE;
    // Fraction in hundredths, so 4550 gives 45.5.
    if( buffer[530] != Short.MIN_VALUE ) cloudfraction = (float)buffer[530] / 100;
          
		cloudinfo.add(new Float(cloudfraction));

    cloudinfo.add(new Boolean(false));

    return cloudinfo;
  }

        public String[] getProfileNames ()
        {
                // One profile per record, named after the group. getProfileData relies on this
                // single entry and relabels it "Retrieval".
                String profile_names[] = new String[1];
                profile_names[0] = getGroupDescription();
                return profile_names;
        }

        public int[] getProfileTypes ()
        {
                int profile_types[] = new int[1];
                // A single type of 0, parallel to the single name from getProfileNames.
                profile_types[0] = 0;
                return profile_types;
        }

        public Profile[] getTemperatureProfiles ()
        {
          // Returns a one-element array whose entry is null when the buffer has no data, so
          // callers must check the element rather than the array.
          Profile temperature_profiles[] = new Profile[1];
          float pressure_levels[];
          float retrieved_values[];

    if( !containsData() )
    {
      for(int i=0; i<1; i++)
      {
        temperature_profiles[i] = null;
      }
    }
    else
    {
      String name = getGroupDescription();
      // The constructor arguments differ from those of the dewpoint and water vapor profiles only
      // in the last one: 0 here, 1 there.
      temperature_profiles[0] = new Profile (0, name, 0,
                                                                            Color.black, 1,
                                                                            0);
      // Levels and temperatures are parallel 90-entry arrays. A level is added only when its
      // temperature is present. getRetrievedTemps has already set levels deeper than the surface
      // to -999.99, so those are dropped too.
      pressure_levels = getPressureLevels();
      retrieved_values = getRetrievedTemps();

            for (int j = 0; j < retrieved_values.length; j++)
      {
        if( retrieved_values[j] != -999.99f )
          temperature_profiles[0].addItem(pressure_levels[j], retrieved_values[j]);
      }

            // setSurfacePressure runs before trimProfile. A missing surface pressure is passed on
            // as -999.99.
            temperature_profiles[0].setSurfacePressure(getSurfacePressure());
            temperature_profiles[0].trimProfile();
    }

          return temperature_profiles;
        }

        public Profile[] getDewpointProfiles ()
        {
          // Same shape as the temperature result: one entry, null without data.
          Profile dewpoint_profiles[] = new Profile[1];
          dewpoint_profiles[0] = null;
          float pressure_levels[];
          float retrieved_values[];

    if( !containsData() )
    {
      for(int i=0; i<1; i++)
      {
        dewpoint_profiles[i] = null;
      }
    }
    else
    {
      String name = getGroupDescription();
      dewpoint_profiles[0] = new Profile (0, name, 0,
                                                                              Color.black, 1,
                                                                              1);
      pressure_levels = getPressureLevels();
      // Dewpoints come from mixing ratios converted at each level's pressure from
      // getPressureLevels.
      retrieved_values = getRetrievedDewpoints();

            for (int j = 0; j < retrieved_values.length; j++)
      {
        // Besides dropping missing values, this keeps only levels whose pressure is at least
        // TOP_MOISTURE_PRESSURE. A 150 mb point is left out while a 250 mb point stays, and a
        // missing level of -999.99 also fails this test.
        if( retrieved_values[j] != -999.99f && pressure_levels[j] >= TOP_MOISTURE_PRESSURE )
          dewpoint_profiles[0].addItem(pressure_levels[j], retrieved_values[j]);
      }

            dewpoint_profiles[0].setSurfacePressure(getSurfacePressure());
            dewpoint_profiles[0].trimProfile();
    }

          return dewpoint_profiles;
        }

        public Profile[] getWaterVaporProfiles ()
        {
          // Unlike the other two builders, this one can also return a null entry when data exists
          // but no level survives filtering.
          Profile water_vapor_profiles[] = new Profile[1];
      float retrieved_values[];
          float pressure_levels[];

    if( !containsData() )
    {
      for(int i=0; i<1; i++)
      {
        water_vapor_profiles[i] = null;
      }
    }
    else
    {
      String name = getGroupDescription();
      water_vapor_profiles[0] = new Profile (0, name, 0,
                                                                            Color.black, 1,
                                                                            1);
      // These values are masked below the surface using getWaterVaporPressures, while the
      // pressures paired with them for plotting and the 200 mb cut come from getPressureLevels.
      retrieved_values = getRetrievedWaterVapor();
      pressure_levels = getPressureLevels();

      for (int j = 0; j < retrieved_values.length; j++)
      {
        if( retrieved_values[j] != -999.99f && pressure_levels[j] >= TOP_MOISTURE_PRESSURE )
          water_vapor_profiles[0].addItem(pressure_levels[j], retrieved_values[j]);
      }

            water_vapor_profiles[0].setSurfacePressure(getSurfacePressure());
            water_vapor_profiles[0].trimProfile();

            // An empty profile is replaced by null, so callers see the same null as for a record
            // without data.
            if( water_vapor_profiles[0].getNumberOfPoints() == 0 )
                water_vapor_profiles[0] = null;
    }

          return water_vapor_profiles;
        }

        /**
         * Interpolates one quantity at a requested pressure. data_type 0 gives temperature, 1
         * gives mixing ratio, 3 and above give no data, and every other value (2 or negative)
         * gives dewpoint.
         */
        public float getDataValue (int data_type, float pressure_level)
        {
                // -32768.0 is the no-data result, returned on every path that cannot produce a
                // value.
                float value = -32768.0f;

        float retrieved_values[];

      // Check the pressure level against surface pressure
      float surface_pressure = getSurfacePressure();
      // A requested level deeper than a known surface returns no data at once; for example, 1000
      // mb against a surface of 950.0. When surface pressure is missing, the check is skipped.
      if( surface_pressure != -999.99f && pressure_level > surface_pressure )
        return value;

      float pressure_levels[] = getPressureLevels();

      // data types 3 and above are not available for this sounder
      if(  data_type >= 3 )
        value = -32768.0f;

      else if (data_type == 0)
              value = EdgeUtils.interpolateTemperature (pressure_level,
                                                        getRetrievedTemps(),
                                                        pressure_levels);
      else
      {
        // getRetrievedWaterVapor returns a new array on each call, so converting it in place to
        // dewpoints changes no stored state. The dewpoint profile is then interpolated, and only
        // type 1 converts the result back to a mixing ratio at the requested pressure.
        retrieved_values = getRetrievedWaterVapor();

        // convert mixing ratio to dewpoint
        for( int i=0; i < retrieved_values.length; i++)
        {
          if( retrieved_values[i] != -999.99f )
            retrieved_values[i] = EdgeUtils.convertToDewPoint(retrieved_values[i], pressure_levels[i]);
        }

              value = EdgeUtils.interpolateTemperature(pressure_level,
                                                        retrieved_values,
                                                        pressure_levels);

        // If the interpolation is out of range, default to no data
        if( value != -32768.0f )
        {
          if (data_type == 1)
                    value = EdgeUtils.convertToMixingRatio (pressure_level, value);
        }
      }

                return value;
        }

        public Vector[] getDataForVstats (int data_type)
        {
                // Returns one Vector holding four float arrays in order: pressures, temperatures,
                // the same pressure array object again, and dewpoints. Missing entries remain
                // -999.99 and are not removed.
                Vector data[] = new Vector[1];

                data[0] = new Vector (4);

        float pressure_levels[] = getPressureLevels();
        float retrieved_temps[] = getRetrievedTemps();
        float retrieved_dewpoints[] = getRetrievedDewpoints();

                // For temperature data
                // Add temperature pressure values
              data[0].add(pressure_levels);
                // Add temperature values
              data[0].add(retrieved_temps);

                // For dew point data
                // Add dew point pressure values
              data[0].add(pressure_levels);
                // Add dew point values
              data[0].add(retrieved_dewpoints);

                return data;
        }

  private float[] getPressureLevels()
  {
    // Decodes 90 level pressures from buffer[99] through buffer[188]. The first 30 use thousandths
    // and the rest tenths, so 500 at level 5 is 0.5 while 5000 at level 40 is 500.0. Thousandths
    // reach only 32.767, and tenths reach 3276.7.
    float pressure_levels[] = new float[90];

    for(int i=0; i<90; i++)
    {
      if( buffer[i+99]== Short.MIN_VALUE )
        pressure_levels[i] = -999.99f;

      else if (i < 30)
        pressure_levels[i] = (float)buffer[i+99] / 1000.f;

      else // 30 <= i < 90
        pressure_levels[i] = (float)buffer[i+99] / 10.f;

    }

    return pressure_levels;
  }

  private float[] getWaterVaporPressures()
  {
    // Uses the same 90-level decoding and split scaling as getPressureLevels, read from
    // buffer[189] through buffer[278]. It serves only to mask water vapor below the surface.
    float pressures[] = new float[90];

    for(int i=0; i<90; i++)
    {
      if( buffer[i+189]== Short.MIN_VALUE )
        pressures[i] = -999.99f;

      else if (i < 30)
        pressures[i] = (float)buffer[i+189] / 1000.f;

      else
        pressures[i] = (float)buffer[i+189] / 10.f;
    }

    return pressures;
  }

  private float[] getRetrievedTemps()
  {
    // Temperatures sit in buffer[299] through buffer[388] in 1/64 units, so 17600 becomes 275.0.
    float temps[] = new float[90];
    float pressure_levels[] = getPressureLevels();
    // Surface pressure is read once. Any level whose pressure exceeds it is set to -999.99 even if
    // a temperature was stored, and a missing level pressure of -999.99 is never masked this way.
    float surface_pressure = getSurfacePressure();

    for(int i=0; i<90; i++)
    {
      if( buffer[i+299]== Short.MIN_VALUE )
        temps[i] = -999.99f;
      else
        temps[i] = (float)buffer[i+299] / 64f;

      // Check that these temperatures are not below the surface pressure
      if( surface_pressure != -999.99f && pressure_levels[i] > surface_pressure )
        temps[i] = -999.99f;
    }

    return temps;
  }

  private float[] getRetrievedWaterVapor()
  {
    // Values come from buffer[389] through buffer[478]. A stored 0 gives 1.0 and -1024 gives about
    // 0.368, so every present value decodes to a positive number.
    float vapor[] = new float[90];
    float pressures[] = getWaterVaporPressures();
    // Masking here compares against the pressures from getWaterVaporPressures, not those from
    // getPressureLevels.
    float surface_pressure = getSurfacePressure();

    for(int i=0; i<90; i++)
    {
      if( buffer[i+389]== Short.MIN_VALUE )
        vapor[i] = -999.99f;
      else
      {
        // values are stored as ln(x) scaled by 1024
        vapor[i] = (float)Math.exp( (double)buffer[i+389] / 1024.0);
      }

      // Check that these values are not below the surface pressure
      if( surface_pressure != -999.99f && pressures[i] > surface_pressure )
        vapor[i] = -999.99f;
    }

    return vapor;
  }

  private float[] getRetrievedDewpoints()
  {
    // Each present mixing ratio is converted using the pressure from getPressureLevels at the same
    // index. Missing ones, including those masked below the surface, stay -999.99.
    float dewpoints[] = new float[90];
    float mixing_ratios[] = getRetrievedWaterVapor();
    float pressure_levels[] = getPressureLevels();

    for(int i=0; i<90; i++)
    {
      if( mixing_ratios[i] == -999.99f )
        dewpoints[i] = -999.99f;
      else
        dewpoints[i] = EdgeUtils.convertToDewPoint( mixing_ratios[i], pressure_levels[i]);
    }

    return dewpoints;
  }

  public Vector getGroupCollocationInfo()
  {
    // Returns an empty Vector when there is no data. Otherwise it holds one nested five-entry
    // Vector: name, latitude and longitude passed through EdgeUtils.twoDigits, the date string,
    // and the time string with " Z" appended.
    Vector data = new Vector();

    if( containsData() )
    {
      Vector dinfo = new Vector( 5);
      dinfo.add( getGroupDescription() );
      dinfo.add( "" + EdgeUtils.twoDigits(getLatitude()) );
      dinfo.add( "" + EdgeUtils.twoDigits(getLongitude()));
      dinfo.add( getDateString() );
      dinfo.add( getTimeString() + " Z");
      data.add( dinfo );
    }

    return data;
  }

  public Vector[] getProfileData()
  {
    // Builds one Vector per profile name (one here), holding the group name, the profile label,
    // then the temperature, dewpoint and mixing-ratio profiles, any of which may be null.
    String data_group_name = getGroupDescription();
    String[] profile_names = getProfileNames();
    Profile[] temperature_profile = getTemperatureProfiles();
    Profile[] dewpoint_profile = getDewpointProfiles();
    Profile[] mixing_profile = getWaterVaporProfiles();

    Vector data[] = new Vector[profile_names.length];

    for (int i = 0; i < profile_names.length; i++)
    {
      data[i] = new Vector(5);
      data[i].add(data_group_name);

      // The single profile is named after the group, so with a non-null group name this matches
      // and the label becomes "Retrieval".
      if (profile_names[i].equals(data_group_name))
        profile_names[i] = "Retrieval";

      data[i].add(profile_names[i].trim());

      if( temperature_profile[i] != null )
      {
        // Pressures are truncated toward zero for display: below 1 to hundredths, below 10 to
        // tenths, otherwise to whole units. So 0.4567 becomes 0.45, 5.67 becomes 5.6 and 850.9
        // becomes 850.0. The profiles are rebuilt from the buffer on every call, so only these new
        // objects change.
        for (int j=0; j<temperature_profile[i].getNumberOfPoints(); j++)
        {
                    float next_pressure_value = temperature_profile[i].getPressure(j);
                    float next_press_value = 0;

                    if (next_pressure_value < 1.0f)
                        next_press_value = (int)((next_pressure_value * 100f)) / 100f;
                    else if (next_pressure_value < 10f)
                        next_press_value = (int)((next_pressure_value * 10f)) / 10f;
                    else
                        next_press_value = (int)((next_pressure_value)) / 1f;

                    temperature_profile[i].setPressure(j, next_press_value);
        }
      }

      // Added even when null, so each profile keeps a fixed position for readers of this Vector.
      data[i].add(temperature_profile[i]);

      if( dewpoint_profile[i] != null )
      {
        // Same truncation rule as for the temperature profile.
        for (int j=0; j<dewpoint_profile[i].getNumberOfPoints(); j++)
        {
                    float next_pressure_value = dewpoint_profile[i].getPressure(j);
                    float next_press_value = 0;

                    if (next_pressure_value < 1.0f)
                        next_press_value = (int)((next_pressure_value * 100f)) / 100f;
                    else if (next_pressure_value < 10f)
                        next_press_value = (int)((next_pressure_value * 10f)) / 10f;
                    else
                        next_press_value = (int)((next_pressure_value)) / 1f;

                    dewpoint_profile[i].setPressure(j, next_press_value);
        }
      }

      data[i].add(dewpoint_profile[i]);

      if( mixing_profile[i] != null )
      {
        // Same truncation rule again, for the mixing-ratio profile.
        for (int j=0; j<mixing_profile[i].getNumberOfPoints(); j++)
        {
                    float next_pressure_value = mixing_profile[i].getPressure(j);
                    float next_press_value = 0;

                    if (next_pressure_value < 1.0f)
                        next_press_value = (int)((next_pressure_value * 100f)) / 100f;
                    else if (next_pressure_value < 10f)
                        next_press_value = (int)((next_pressure_value * 10f)) / 10f;
                    else
                        next_press_value = (int)((next_pressure_value)) / 1f;

                    mixing_profile[i].setPressure(j, next_press_value);
        }
      }

      data[i].add(mixing_profile[i]);
    }

    return data;
  }

  public Vector getDataGroupData (  )
  {
        // Returns Swing components to stack in order: a spacer, the bold group heading, another
        // spacer, then either an explanatory notice or the parameter table panel.
        Vector data = new Vector();
          Vector parameter_data;
          JLabel label;

    data.add(new JLabel(" "));

        label = new JLabel("<html><font size=+1><bold>" + getGroupDescription() + "</bold></font></html>");
        data.add(label);

    data.add(new JLabel(" "));

    // A record with no present values, including one whose buffer was never set, gets a fixed
    // notice and never calls buildParameterTable, which reads the buffer directly.
    if( contains_data == false )
    {
      data.add(new JLabel(" "));
      data.add(new JLabel("Satellite Not Available"));
      data.add(new JLabel(" "));
      data.add(new JLabel("The selected satellite was not matched to the other"));
            data.add(new JLabel("satellite/radiosondes in this collocation."));
    }

    else
    {
    // The table arrives wrapped in a one-element Vector, whose entries are appended one by one.
    parameter_data = buildParameterTable();
            for (int j = 0; j < parameter_data.size(); j++)
        data.add(parameter_data.elementAt(j));
    }
          return data;
    }

  private Vector buildParameterTable()
  {
    // Builds a two-column label/value JTable with blank headers from fixed buffer positions. Each
    // field shows "not available" when it holds Short.MIN_VALUE, and rows of two spaces act as
    // visual separators.
    Vector data =  new Vector();
    JTable table;
    JPanel panel;
    Vector columnNames = new Vector();
    columnNames.add("");
    columnNames.add("");

    Vector rowData = new Vector();
    Vector row;

    // The quality row shows the combined verdict of getQCFlag, not a raw field.
    row = new Vector(2);
    row.add("Quality Flag");
    if( getQCFlag() == true )
      row.add("Pass");
    else
      row.add("Fail");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);


    // start adding parameters
    row = new Vector(2);
    row.add("Scan Line");
    // Integer fields like this one are shown as their raw stored numbers without scaling.
    if( buffer[12] != Short.MIN_VALUE )
      row.add(""+buffer[12]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Field Of View");
    if( buffer[13] != Short.MIN_VALUE )
      row.add(""+buffer[13]);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    // start adding parameters
    row = new Vector(2);
    row.add("Spacecraft Altitude");
    if( buffer[15] != Short.MIN_VALUE )
      row.add(""+buffer[15]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Solar Zenith Angle");
    // Angles are stored in hundredths, and the cast before division keeps the fraction, so 4523 is
    // shown as 45.23.
    if( buffer[16] != Short.MIN_VALUE )
      row.add(""+ (float)buffer[16] / 100.f);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Sat Zenith Angle");
    if( buffer[17] != Short.MIN_VALUE )
      row.add(""+ (float)buffer[17] / 100.f);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Solar Azimuth Angle");
    if( buffer[18] != Short.MIN_VALUE )
      row.add(""+ (float)buffer[18] / 100.f);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Sat Azimuth Angle");
    if( buffer[19] != Short.MIN_VALUE )
      row.add(""+ (float)buffer[19] / 100.f);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    // start adding parameters
    row = new Vector(2);
    row.add("Cloud Flag For ATOVS Products");
    if( buffer[29] != Short.MIN_VALUE )
      row.add(""+buffer[29]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("ATOVS Completeness");
    if( buffer[30] != Short.MIN_VALUE )
      row.add(""+buffer[30]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Interpolation of ATOVS to IASI");
    if( buffer[31] != Short.MIN_VALUE )
      row.add(""+buffer[31]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("AVHRR Completeness");
    if( buffer[32] != Short.MIN_VALUE )
      row.add(""+buffer[32]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("AVHRR Validation Flag");
    if( buffer[33] != Short.MIN_VALUE )
      row.add(""+buffer[33]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Channel Selection");
    if( buffer[34] != Short.MIN_VALUE )
      row.add(""+buffer[34]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Num AVHRR Cloud Formations");
    if( buffer[35] != Short.MIN_VALUE )
      row.add(""+buffer[35]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Origin Of Height Assignment");
    if( buffer[36] != Short.MIN_VALUE )
      row.add(""+buffer[36]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Cloud Phase Flag");
    if( buffer[37] != Short.MIN_VALUE )
      row.add(""+buffer[37]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Cloud Instruments");
    if( buffer[38] != Short.MIN_VALUE )
      row.add(""+buffer[38]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Executed Cloud Tests");
    if( buffer[39] != Short.MIN_VALUE )
      row.add(""+buffer[39]);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    row = new Vector(2);
    row.add("Day/Night Flag");
    // Shows the raw day/night code, not the inverted value returned by getDayNightFlag.
    if( buffer[40] != Short.MIN_VALUE )
      row.add(""+buffer[40]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("1st Guess to Iterative Retrieval");
    if( buffer[41] != Short.MIN_VALUE )
      row.add(""+buffer[41]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Final Retrieval Choice");
    if( buffer[42] != Short.MIN_VALUE )
      row.add(""+buffer[42]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Fractional Cloud Cover (ATOVS or AVHRR)");
    if( buffer[43] != Short.MIN_VALUE )
      row.add(""+buffer[43]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("IASI Level 1 Validation");
    if( buffer[44] != Short.MIN_VALUE )
      row.add(""+buffer[44]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Cloud Test Results");
    if( buffer[45] != Short.MIN_VALUE )
      row.add(""+buffer[45]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("IASI Tarm Path");
    if( buffer[46] != Short.MIN_VALUE )
      row.add(""+buffer[46]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Retrieval Initialization");
    if( buffer[47] != Short.MIN_VALUE )
      row.add(""+buffer[47]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Interative Retrieval Convergence");
    if( buffer[48] != Short.MIN_VALUE )
      row.add(""+buffer[48]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Iterated State Vector Validation");
    if( buffer[49] != Short.MIN_VALUE )
      row.add(""+buffer[49]);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    row = new Vector(2);
    // Shows the raw surface code. getTerrainString is what turns 0 and 1 into sea and land.
    row.add("Surface Type");
    if( buffer[50] != Short.MIN_VALUE )
      row.add(""+buffer[50]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Num Iterations Used For Retrieval");
    if( buffer[51] != Short.MIN_VALUE )
      row.add(""+buffer[51]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("NWP Forecast Validation");
    if( buffer[52] != Short.MIN_VALUE )
      row.add(""+buffer[52]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Retrieval Quality & Completeness");
    if( buffer[53] != Short.MIN_VALUE )
      row.add(""+buffer[53]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Residual Acceptance Flag");
    if( buffer[54] != Short.MIN_VALUE )
      row.add(""+buffer[54]);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    row = new Vector(2);
    row.add("IASI Combined or Stand-alone");
    if( buffer[56] != Short.MIN_VALUE )
      row.add(""+buffer[56]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Sat Manouevre");
    if( buffer[57] != Short.MIN_VALUE )
      row.add(""+buffer[57]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Background State Selection");
    if( buffer[58] != Short.MIN_VALUE )
      row.add(""+buffer[58]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("AVHRR Derived Surface Temp");
    if( buffer[59] != Short.MIN_VALUE )
      row.add(""+buffer[59]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Topography Validation");
    if( buffer[60] != Short.MIN_VALUE )
      row.add(""+buffer[60]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Sun Glint");
    if( buffer[61] != Short.MIN_VALUE )
      row.add(""+buffer[61]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Superadiabatic");
    if( buffer[62] != Short.MIN_VALUE )
      row.add(""+buffer[62] );
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Supersaturation");
    if( buffer[63] != Short.MIN_VALUE )
      row.add(""+buffer[63]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Thin Cirrus Cloud Test");
    if( buffer[64] != Short.MIN_VALUE )
      row.add(""+buffer[64]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Thin Cirrus Correction");
    if( buffer[65] != Short.MIN_VALUE )
      row.add(""+buffer[65]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Cloud Clearing");
    if( buffer[66] != Short.MIN_VALUE )
      row.add(""+buffer[66]);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    row = new Vector(2);
    row.add("Degraded Instrument Flag");
    if( buffer[69] != Short.MIN_VALUE )
      row.add(""+buffer[69]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Degraded Processing Flag");
    if( buffer[70] != Short.MIN_VALUE )
      row.add(""+buffer[70]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    row = new Vector(2);
    row.add("Nummber of Surface Temps");
    if( buffer[500] != Short.MIN_VALUE )
      row.add(""+buffer[500]);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Surface Temperatures");
    // Both surface temperatures use 1/64 scaling and are joined with " / ". A missing first value
    // reads "not available" and a missing second reads "Missing".
    String temp = "";
    if( buffer[501] != Short.MIN_VALUE )
      temp += "" + (float)buffer[501]/64 + " / ";
    else
      temp += "not available / ";
    if( buffer[502] != Short.MIN_VALUE )
      temp = temp + (float)buffer[502]/64 ;
    else
      temp = temp + "Missing";
    row.add(temp);
    rowData.add(row);

    row = new Vector(2);
    // The integrated columns use different divisors: N2O, CH4 and CO2 in hundredths, CO in 1/32
    // units. A stored 640 for CO shows as 20.0.
    row.add("Integrated N2O");
    if( buffer[503] != Short.MIN_VALUE )
      row.add(""+(float)buffer[503] /100 );
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Integrated CO");
    if( buffer[504] != Short.MIN_VALUE )
      row.add(""+(float)buffer[504] /32);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Integrated CH4");
    if( buffer[505] != Short.MIN_VALUE )
      row.add(""+(float)buffer[505] /100);
    else
      row.add("not available");
    rowData.add(row);

    row = new Vector(2);
    row.add("Integrated CO2");
    if( buffer[506] != Short.MIN_VALUE )
      row.add(""+(float)buffer[506] /100);
    else
      row.add("not available");
    rowData.add(row);

    // Empty row for formatting
    row = new Vector(2);
    row.add(" ");
    row.add(" ");
    rowData.add(row);

    row = new Vector(2);
    row.add("Number Of Cloud Formations");
    if( buffer[529] != Short.MIN_VALUE )
      row.add(""+buffer[529]);
    else
      row.add("not available");
    rowData.add(row);

    // Cloud Top Pressures
    row = new Vector(2);
    row.add("Cloud Top Pressure");
    // Each cloud row shows the three formations as "a / b / c", with "Missing" for absent ones.
    // Pressures from buffer[536] to buffer[538] are in tenths, so 2505 shows 250.5.
    String tp1 = "Missing";
    String tp2 = "Missing";
    String tp3 = "Missing";
    if( buffer[536] != Short.MIN_VALUE )
      tp1 = "" + (float)buffer[536]/10;
    if( buffer[537] != Short.MIN_VALUE )
      tp2 = "" + (float)buffer[537]/10;
    if( buffer[538] != Short.MIN_VALUE )
      tp3 = "" + (float)buffer[538]/10;
    row.add(""+tp1+" / "+tp2+" / "+tp3);
    rowData.add(row);

    // Cloud Top Temp
    row = new Vector(2);
    row.add("Cloud Top Temperature");
    // Temperatures come from buffer[533] to buffer[535] in 1/64 units.
    tp1 = "Missing";
    tp2 = "Missing";
    tp3 = "Missing";
    if( buffer[533] != Short.MIN_VALUE )
      tp1 = "" + (float)buffer[533]/64;
    if( buffer[534] != Short.MIN_VALUE )
      tp2 = "" + (float)buffer[534]/64;
    if( buffer[535] != Short.MIN_VALUE )
      tp3 = "" + (float)buffer[535]/64;
    row.add(""+tp1+" / "+tp2+" / "+tp3);
    rowData.add(row);

    // Fractional Cloud Cover
    row = new Vector(2);
    row.add("Fractional Cloud Cover");
    // Fractions come from buffer[530] to buffer[532] in hundredths, the same fields getCloudFlag
    // sums.
    tp1 = "Missing";
    tp2 = "Missing";
    tp3 = "Missing";
    if( buffer[530] != Short.MIN_VALUE )
      tp1 = "" + (float)buffer[530]/100;
    if( buffer[531] != Short.MIN_VALUE )
      tp2 = "" + (float)buffer[531]/100;
    if( buffer[532] != Short.MIN_VALUE )
      tp3 = "" + (float)buffer[532]/100;
    row.add(""+tp1+" / "+tp2+" / "+tp3);
    rowData.add(row);

    // Cloud Phase Flag
    row = new Vector(2);
    row.add("Cloud Phase");
    // Phase codes from buffer[539] to buffer[541] are shown unscaled.
    tp1 = "Missing";
    tp2 = "Missing";
    tp3 = "Missing";
    if( buffer[539] != Short.MIN_VALUE )
      tp1 = "" + buffer[539];
    if( buffer[540] != Short.MIN_VALUE )
      tp2 = "" + buffer[540];
    if( buffer[541] != Short.MIN_VALUE )
      tp3 = "" + buffer[541];
    row.add(""+tp1+" / "+tp2+" / "+tp3);
    rowData.add(row);

    // Grid lines are hidden, and with auto-resize off JTable keeps each column's preferred width
    // instead of stretching columns to fit. The table goes into a white, left-aligned FlowLayout
    // panel, which is the only element of the returned Vector.
    table = new JTable( rowData, columnNames );
    table.setShowHorizontalLines(false);
    table.setShowVerticalLines(false);
    table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF  );
    EdgeUtils.adjustTableColumnPreferredWidths(table, 10 );
    panel = new JPanel();
    panel.setBackground( Color.white );
    panel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
    panel.add( table );
    data.add( panel );

    return data;
  }

  public Vector buildLayerDataTable()
  {
    // Returns only a spacer and a "Layer Data" heading. No buffer field is read, so it works even
    // without data.
    Vector data = new Vector();

    JLabel label;

    data.add(new JLabel(" "));

    label = new JLabel("<html><font size=+1><bold>Layer Data</bold></font></html>");
    data.add(label);

    return data;
  }


}
