/*
 * Holds one satellite retrieval sample as a fixed 2400-slot array of scaled short values, where
 * -32768 marks a missing value, and serves it through the DataGroup accessors. A buffer enters
 * through addDataBuffer. Group type 300 is remapped by convertToLatestFormat and every other type
 * is copied directly, and that same call sets the contains_data flag that the profile, collocation
 * and display methods check first. Scalar getters decode fixed slots with per-field scale factors.
 * The profile builders pair 100 decoded level values with the hard-coded pressure tables, blank
 * out levels deeper than the surface pressure and pass the remaining points to Profile objects.
 * getProfileData truncates those pressures for display, and getDataGroupData assembles Swing
 * labels and two JTables showing the raw fields.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

// ---------------------------------------------------------
// Filename: Mirs02Record.java
// 

public class Mirs02Record extends DataGroup
{
  //
  // Instance data
  //
    private short buffer[];
    /**
     * Read by addDataBuffer to choose between remapping and direct copying, so it must be set
     * before a buffer is added. The first constructor does this in that order.
     */
    private int data_group_type;
    private String data_group_name;
    /**
     * True once addDataBuffer has found at least one slot that is not -32768. It stays false while
     * no buffer is loaded, which lets callers skip work that would read the null buffer.
     */
    private boolean contains_data;

    /**
     * Moisture levels whose pressure is numerically below this value (higher in the atmosphere)
     * are skipped by the dewpoint and water vapor profile builders. A level at 195.6 is dropped
     * and one at 206.4 is kept.
     */
    private float TOP_MOISTURE_PRESSURE=200f; // highest level used for moisture profiles
  
    /**
     * Sets the type before loading because addDataBuffer branches on data_group_type. A buffer
     * shorter than 2400 values, or shorter than 1152 for type 300, throws
     * ArrayIndexOutOfBoundsException.
     */
    public Mirs02Record(short mirsProductBuffer[], String label, int groupType)
    {
        data_group_name = label;
        data_group_type = groupType;
        
        addDataBuffer(mirsProductBuffer);
    }
	
    /**
     * Leaves buffer null. containsData returns false, and the profile, collocation and display
     * methods return empty or null results until addDataBuffer is called. Direct accessors such as
     * getLatitude would throw NullPointerException before then.
     */
    public Mirs02Record(String label, int groupType)
    {
        contains_data = false;
        
        data_group_name = label;
        data_group_type = groupType;
    }
	
    /**
     * Leaves the name null and the type at 0, so a later addDataBuffer call takes the direct-copy
     * path.
     */
    public Mirs02Record()
    {
        contains_data = false;
    }

    // ---------------------------------------------------------
    // NAME: addDataBuffer
    // 
    // DESCRIPTION: adds product buffer
    // ---------------------------------------------------------
    public void addDataBuffer(short mirsProductBuffer[])
    {
        // Cleared first so the flag describes only the new buffer, even when this object already
        // held data.
        contains_data = false;
        
        // Type 300 buffers are rebuilt into the 2400-slot layout. Every other type is expected to
        // use that layout already.
        if(data_group_type == 300)
        {
            buffer = convertToLatestFormat(data_group_type, mirsProductBuffer);
        }
        else
        {
            // A new array is filled element by element, so later changes to the caller's array are
            // not seen here. Only the first 2400 input values are used.
            buffer = new short[2400];
            
            for(int i=0; i<2400; i++)
                buffer[i] = mirsProductBuffer[i];
        }
          
        contains_data = false;
        // Stops at the first slot that differs from -32768, because the cast of -32768.0 to short
        // is exactly -32768. A buffer made entirely of that marker leaves contains_data false.
        for(int i=0; !contains_data && i<buffer.length; i++)
            if(buffer[i] != (short) -32768.0)
                contains_data = true;
    }
	
    // ---------------------------------------------------------
    // NAME: containsData
    // 
    // DESCRIPTION: returns true if data group contains data.
    // ---------------------------------------------------------
    public boolean containsData()
    {
        // NOTE: this must be called after buffer has been set!
     
        return contains_data;
    }

    // ---------------------------------------------------------
    // NAME: getGroupType
    // 
    // DESCRIPTION: Returns product type for this record that
    // contains interogated product information.
    // ---------------------------------------------------------
    public int getGroupType()
    {
        return data_group_type;
    }
	
    // ---------------------------------------------------------
    // NAME: getGroupDescription()
    // ---------------------------------------------------------
    public String getGroupDescription()
    {
        return data_group_name;
    }

    // ---------------------------------------------------------
    // NAME: getExtraGroupInfo()
    // ---------------------------------------------------------
    public String getExtraGroupInfo()
    {
        // Slot 1071 is stored in tenths, so a raw 123 becomes 12.3 and is returned as " (12.3)".
        // The parameter table shows the same slot as Chi Square.
        float filterValue = ( (float) ((int) buffer[1071]))/10;
    
        return " ("+EdgeUtils.oneDigit( filterValue )+")";
    }

    // ---------------------------------------------------------
    // NAME: getLatitude()
    // ---------------------------------------------------------
    public float getLatitude()
    {
        // Latitude is fixed-point with 7 fractional bits, so dividing by 128 recovers it. For
        // example 4480 gives 35.0, and a short limits the result to about -256 to +256.
        return buffer[3]/((float) 0x80);
    }
	
    // ---------------------------------------------------------
    // NAME: getLongitude()
    // ---------------------------------------------------------
    public float getLongitude()
    {
        // Same 1/128 fixed-point scale as latitude, read from slot 4. A raw -9600 gives -75.0.
        return buffer[4]/((float) 0x80);
    }
	
    // ---------------------------------------------------------
    // NAME: getDateString
    // ---------------------------------------------------------
    public String getDateString()
    {
        // The year is stored whole in slot 5, while month and day are packed as month*100+day in
        // slot 6. A slot 6 value of 315 splits into month 3 and day 15, giving "3/15/" followed by
        // the year.
        short year = buffer[5];
        int month = (int) buffer[6]/100;
        int day = (int) buffer[6]%100;

        String date = "";
        date += month+"/";
        // Only the day is zero-padded: month 3 stays "3" while day 5 becomes "05".
        if( day < 10)
            date += "0";
        date += day+"/";
        date += year;
     
        return date;
    }
    
    // ---------------------------------------------------------
    // NAME: getDate
    // ---------------------------------------------------------
    public int getDate()
    {
        // Packs the same two slots into one sortable int, year*10000 + month*100 + day. A slot 6
        // value of 315 contributes 0315 after the year. The shorts are promoted to int before
        // multiplying, so four-digit years do not overflow.
        return buffer[5]*10000 + buffer[6];
    }

    // ---------------------------------------------------------
    // NAME: getTimeString
    // ---------------------------------------------------------
    public String getTimeString()
    {
        // The hour is the last two digits of slot 7 (%100). Minute and second are packed as
        // minute*100+second in slot 8, so 3005 gives minute 30 and second 5.
        int hour = buffer[7]%100;
        int minute = buffer[8]/100;
        int second = buffer[8]%100;

        String str_time = "";
        str_time += hour + ":";
        
        // The zero is prepended to the whole string built so far, which at this point is only the
        // hour and colon, so hour 7 becomes "07:".
        if( hour < 10)
            str_time = "0"+str_time;
        
        // Minute and second are each padded to two digits, so minute 30 and second 5 produce
        // "30:05" and the full result reads "07:30:05".
        if( minute < 10)
            str_time += "0" + minute + ":";
        else
            str_time += minute + ":";
        
        if( second < 10)
            str_time += "0" + second;
        else
            str_time += second;
        
        return str_time;
    }
    
    // ---------------------------------------------------------
    // NAME: getTime
    // ---------------------------------------------------------
    public int getTime()
    {
        // Builds an HHMMSS int from the same slots. Hour 14 with slot 8 = 3005 gives 143005, and
        // because leading zeros vanish, 7:30:05 becomes 73005.
        return (buffer[7]%100)*10000 + buffer[8];
    }

    // ---------------------------------------------------------
    // NAME: getTerrainString
    // ---------------------------------------------------------
    public String getTerrainString()
    {
        String terrain = "";
     
        // Slot 1053 holds a surface code from 0 to 3. Any other value, including the -32768
        // marker, yields an empty string.
        if( buffer[1053] == 0)
          terrain = "sea";
        else if( buffer[1053] == 1)
          terrain = "ice";
        else if( buffer[1053] == 2)
          terrain = "land";
        else if( buffer[1053] == 3)
          terrain = "snow";
        
        return terrain;
    }

    // ---------------------------------------------------------
    // NAME: getTerrain
    // ---------------------------------------------------------
    public int getTerrain()
    {
        int terrain = 0;
     
        // Maps the same slot 1053 to a different numbering than getTerrainString: 0 stays 0, 2
        // becomes 1, 1 becomes 10 and 3 becomes 11. Unknown or missing codes fall back to 0, the
        // same value as sea.
        if( buffer[1053] == 0)      // SEA
          terrain = 0;
        else if( buffer[1053] == 2) // LAND
          terrain = 1;
        else if( buffer[1053] == 1) // snow over sea ice
          terrain = 10;
        else if( buffer[1053] == 3) // snow over land ice
          terrain = 11;
        
        return terrain;
    }
    
    // ---------------------------------------------------------
    // NAME: hasSeaNonseaValue
    //
    // DESCRIPTION: Returns true if product provides a
    // sea/non-sea value.
    // ---------------------------------------------------------
    public boolean hasSeaNonseaValue()
    {
        // Always true, because getSeaNonseaValue can always derive an answer from the terrain
        // code.
        return true;
    }	
    
    // ---------------------------------------------------------
    // NAME: getSeaNonseaValue
    //
    // DESCRIPTION: Returns 0 for sea, 1 for any other terrain.
    // ---------------------------------------------------------
    public int getSeaNonseaValue()
    {
        int value = 0;
     
        // Any nonzero getTerrain result counts as non-sea, so slot codes 1, 2 and 3 all give 1.
        // Code 0 and unrecognised codes give 0.
        if( getTerrain() != 0 )
            value = 1;
     
        return value;
    }

    // ---------------------------------------------------------
    // NAME: hasQCFlag
    //
    // DESCRIPTION: Returns true if product provides quality
    // control information.
    // ---------------------------------------------------------
    public boolean hasQCFlag()
    {
        // Always true; getQCFlag computes its answer from slots 1056 and 1057.
        return true;
    }	
    
    // ---------------------------------------------------------
    // NAME: getQCFlag
    //
    // DESCRIPTION: Returns quality control information.
    // ---------------------------------------------------------
    public boolean getQCFlag()
    {
        boolean card_qc_flag_check=true;
        boolean bit_qc_flag_check=true;

        // First check: slot 1056 must be exactly 0 or 1. Any other value fails, including the
        // -32768 that convertToLatestFormat leaves there.
        if((buffer[1056]!=0)&&(buffer[1056]!=1))
            card_qc_flag_check=false;
     
        // Second check: bit 3 (mask 0x08) of slot 1057 must be clear. A value of 12 (binary 1100)
        // has it set and fails, while 4 (binary 0100) passes.
        if((buffer[1057]&0x08)==0x08)
            bit_qc_flag_check=false; 
     
        // Both checks must hold for buildParameterTable to show "Pass".
        return (card_qc_flag_check && bit_qc_flag_check);
        
    }

    // ---------------------------------------------------------
    // NAME: hasCloudFlag
    // ---------------------------------------------------------
    public boolean hasCloudFlag()
    {
        // No cloud flag is decoded from the buffer, and the two getters below return the -32768
        // missing marker to match this false.
        return false;
    }

    // ---------------------------------------------------------
    // NAME: getCloudFlag
    // ---------------------------------------------------------
    public int getCloudFlag()
    {
        return -32768;
    }

    // ---------------------------------------------------------
    // NAME: getCloudFlagForNarcs
    // ---------------------------------------------------------
    public int getCloudFlagForNarcs()
    {
        return -32768;
    }
    
    // ---------------------------------------------------------
    // NAME: hasDayNightFlag
    // ---------------------------------------------------------
    public boolean hasDayNightFlag()
    {
        // No day/night flag is decoded; getDayNightFlag returns the -32768 missing marker.
        return false;
    }

    // ---------------------------------------------------------
    // NAME: getDayNightFlag
    // ---------------------------------------------------------
    public int getDayNightFlag()
    {
        return -32768;
    }

    // ---------------------------------------------------------
    // NAME: getSurfacePressure()
    // ---------------------------------------------------------
    public float getSurfacePressure()
    {
        // Returns -999.99 when slot 1052 holds -32768. That is the same marker the profile and
        // interpolation code test with != against the identical float literal. Otherwise the
        // stored tenths are divided out, so 10132 gives 1013.2.
        float p=-999.99f;
     
        if( buffer[1052] != -32768 )
            p = buffer[1052]/10f;

        return p;
    }
    
    // ---------------------------------------------------------
    // NAME: getSurfaceData()
    //
    // DESCRIPTION: Returns Vector containing surface data.
    // ---------------------------------------------------------
    public Vector getSurfaceData()
    {
        // populate vector:
        // 1. Group Description
        // 2. Temperature (missing)
        // 3. Pressure (missing)
        // 4. Terrain type
	 
        Vector data = new Vector(4);
        data.add( getGroupDescription() );
         
        // Surface temperature and pressure are not decoded here. Both positions get the -32768
        // placeholder even when slot 1052 holds a pressure, so callers reading by position always
        // see four entries.
        data.add( new Float( -32768f ) );
 
        data.add( new Float( -32768f ) );
 
        // add terrain type to convey information about data group.
        //
        int terrain = getTerrain();
        // Terrain uses the getTerrain numbering (0, 1, 10, 11), not the raw slot code.
        data.add( new Integer( terrain ) );
        
        return data;
    }
    
    public Vector getCloudTopData()
    {
        // populate vector:
        // 1. Group Description
        // 2. Cloud Top Temperature (missing)
        // 3. Cloud Top Pressure (missing)
        // 4. Cloud Top Surface (missing)
        // 5. Flag (always false)
        float cloud_top_temp=-32768;
        float cloud_top_pressure=-32768;
        float cloud_top_surf=-32768;
     
        // create vector and all cloud data to it
        Vector data = new Vector(5);
        // Every value is a fixed placeholder and no buffer slot is read, so this works even before
        // addDataBuffer has run.
        data.add( getGroupDescription() );
        data.add( new Float(cloud_top_temp) );
        data.add( new Float(cloud_top_pressure) );
     
        data.add( new Float(cloud_top_surf) );
        data.add( new Boolean(false) );

     return data;
    }
    
    // ---------------------------------------------------------
    // NAME: getProfileNames()
    // ---------------------------------------------------------
    public String[] getProfileNames()
    {
        // One profile per record. getProfileData sizes its output from this array, so its length
        // must match the single-element profile arrays built below.
        String[] profile_name = new String[1];
        
        for (int i = 0; i < profile_name.length; i++)
            profile_name[i] = getGroupDescription();
     
        return profile_name;
    }
    
    // ---------------------------------------------------------
    // NAME: getProfileTypes()
    // ---------------------------------------------------------
    public int[] getProfileTypes()
    {
        // A new int array already holds 0 in every entry, so the loop leaves the single profile
        // type at 0.
        int[] profile_types = new int[1];
     
        for(int i = 0; i < profile_types.length; i++)
            profile_types[i] = 0;
     
        return profile_types;
    }
     
    // ---------------------------------------------------------
    // NAME: getTemperatureProfiles()
    //
    // DESCRIPTION: For MIRS, this method returns the retrieved
    // temperature profile.
    // ---------------------------------------------------------
    public Profile[] getTemperatureProfiles()
    {
        // Length matches getProfileNames. The entry stays null when no data is loaded, which also
        // keeps the null buffer from being read.
        Profile[] temp = new Profile[1];
     
        if( !containsData() )
        {
            for(int i = 0; i < temp.length; i++)
                temp[i] = null;
        }
        else
        {
            String label = getGroupDescription();
        
            // retrieved temperature profile
            temp[0] = new Profile(0,label,
                                  0, Color.black,1,0);
         
            // put temperatures on the profile
            //
            float[] level = getPressureLevels();
            // Both arrays have 100 entries, so index k pairs slot 221+k with the k-th pressure
            // level. Entries already set to -999.99, whether missing or deeper than the surface,
            // are skipped and never reach the profile.
            float[] data = getRetrievedTemps();
            for(int k=0; k<data.length; k++)
            {
                if( data[k] != -999.99f && level[k] != -999.99f)
                    temp[0].addItem(level[k], data[k]);
            }
        
            // add surface pressure to profile instance and limit
            // number of data points to the ones BELOW surface.
            // NOTE: setSurfacePressure() method must be called before trimProfile()
            temp[0].setSurfacePressure( getSurfacePressure() );
            temp[0].trimProfile();
        }

        return temp;
    }

    // ---------------------------------------------------------
    // NAME: getDewpointProfiles()
    //
    // DESCRIPTION: For MIRS, this method returns the retrieved
    // dewpoints.
    // ---------------------------------------------------------
    public Profile[] getDewpointProfiles()
    {
        Profile[] dptemp = new Profile[1];
        dptemp[0]=null;
     
        if( !containsData() )
        {
            for(int i = 0; i < dptemp.length; i++)
                dptemp[i] = null;
        }
        else
        {
            String label = getGroupDescription();
          
            // retrieved dewpoint profile
            dptemp[0] = new Profile(0,label,
                                    0,Color.black,1,1);
          
            // put dewpoint on the profiles
            //
            float[] level = getMoisturePressureLevels();
            //
            // NOTE: use converison method for dewpoint:
            //
            // dewpoint = convertToDewPoint(float mixing_ratio,float pressure)
            float[] data = getRetrievedDewpoints();
            // Values from getRetrievedDewpoints are already converted from water vapor and trimmed
            // to the surface. Levels under TOP_MOISTURE_PRESSURE are also skipped, so only levels
            // from 206.4 downward are added.
            for(int k=0; k<data.length; k++)
            {
                if( data[k] != -999.99f && level[k] != -999.99f)
                {
                    if( level[k] < TOP_MOISTURE_PRESSURE )
                        continue;
                  
                    // convert dewpoint from mixing ratio
                    //
                    EdgeUtils.convertToDewPoint(data[k], level[k]);
                 
                    dptemp[0].addItem(level[k], data[k]);
                }
            }
         
            // add surface pressure to profile instance and limit
            // number of data points to the ones BELOW surface.
            //
            // NOTE: setSurfacePressure() method must be called before trimProfile()
            dptemp[0].setSurfacePressure( getSurfacePressure() );
            dptemp[0].trimProfile();
        }

        return(dptemp);
    }

    // ---------------------------------------------------------
    // NAME: getWaterVaporProfiles()
    // ---------------------------------------------------------
    public Profile[] getWaterVaporProfiles()
    {
        // Entries start null and stay null when there is no data or when trimming leaves no
        // points.
        Profile[] wv = new Profile[1];
        for(int i = 0; i < wv.length; i++)
            wv[i] = null;

        // return NULL if not data
        if( !containsData() )
            return wv;
      
        PressureLevels levels = new PressureLevels();
      
        String label = getGroupDescription();
      
        wv[0] = new Profile(0, label,0, Color.black,1,1);
      
        // The values are the exp-decoded slots 321+k, already blanked below the surface. The same
        // 200 cutoff as in the dewpoint profile is applied below.
        float[] data = getRetrievedWaterVapor();
        float[] lev = getMoisturePressureLevels();
      
        for(int k=0; k<data.length; k++)
        {
            if( data[k] != -999.99f && lev[k] != -999.99f)
            {
                if( lev[k] < TOP_MOISTURE_PRESSURE )
                    continue;
                  
                wv[0].addItem(lev[k], data[k]);
            }
        }
      
        // add surface pressure to profile instance and limit
        // number of data points to the ones BELOW surface.
        //
        // NOTE: setSurfacePressure() method must be called before trimProfile()
        wv[0].setSurfacePressure( getSurfacePressure() );
        wv[0].trimProfile();
      
        // drop the profile if it has no data in it
        if( wv[0].getNumberOfPoints() == 0 )
            wv[0] = null;
          
        // Unlike the temperature and dewpoint builders, which return a Profile even when it has no
        // points, this one returns null in that case.
        return(wv);
    }
    
    // ---------------------------------------------------------
    // NAME: getDataValue()
    //
    // DESCRIPTION: Returns a data value for a given data type
    // and level.
    // ---------------------------------------------------------
    public float getDataValue(int dtype, float level)
    {
        // -32768 is the result of every early exit. One case is a level deeper than a known
        // surface pressure, such as 1000 against a surface of 850.0. The other is a dtype of 3 or
        // more.
        float temp = -32768f;
        float sfc = getSurfacePressure();
        // When surface pressure is missing (-999.99), no depth check is made and interpolation
        // runs over all levels.
        if( sfc != -999.99f)
         {
            if( level > sfc )
                return temp;
         }
      
      float[] levels=getPressureLevels();
      // Reads the buffer without a containsData check, so a loaded buffer is required for every
      // dtype below 3.
      if (dtype>=3)
      {
         return temp;
      }
      else if (dtype==0)
      {
          // dtype 0 interpolates temperature over the 100 temperature levels. The array passed in
          // already holds -999.99 at missing and below-surface levels.
          temp = EdgeUtils.interpolateTemperature(level, getRetrievedTemps(), levels);
      }
      else
      {
          // interpolate pressure from moisture pressure levels (WV and DP have
          // different pressure levels than temperature)
          //
          float[] wv = getRetrievedWaterVapor();
          // getRetrievedWaterVapor returns a new array on each call, so the in-place conversion
          // below affects only this local copy.
          float[] wvlevels=getMoisturePressureLevels();
          
          // +++ convert to dewpoint!!!
          //
          for(int i = 0; i < wv.length; i++)
          {
            // Missing entries keep -999.99, so interpolation sees the same marker as in the
            // temperature path.
            if( wv[i] == -999.99f)
                continue;
            
            // convert water vapor to dewpoint
            wv[i] = EdgeUtils.convertToDewPoint(wv[i], wvlevels[i]);
         }
         // Every dtype below 3 other than 0, including negative values, reaches this branch and
         // interpolates dewpoint over the moisture levels.
         temp=EdgeUtils.interpolateTemperature(level,wv, wvlevels);
         
         // dtype 1 turns the interpolated dewpoint into a mixing ratio at the requested level,
         // while dtype 2 returns the dewpoint itself. The test skips conversion when the result is
         // the -32768 marker.
         if(dtype==1 && temp != -32768 )
            temp = EdgeUtils.convertToMixingRatio( level, temp);
      }
      
      return(temp);
    }
   
    // ---------------------------------------------------------
    // NAME: getDataForVstats()
    //
    // DESCRIPTION: Returns data used to build vstats file.  The
    // data is returned in a vector and should contain arrays of
    // float values used to build text file.  The Vector should
    // and arrays should contain the following information in this
    // order:
    //
    // 1. Temperature levels
    // 2. Temperature data corresponding to levels
    // 3. Water Vapor levels
    // 4. Water Vapor data corresponding to levels
    //
    // If the data source data not contain temperature/water
    // vapor information, return 0 null arrays in the Vector list.
    //
    // ---------------------------------------------------------
    public Vector[] getDataForVstats(int crid)
    {
        Vector[] data = new Vector[1];
        
        // The single Vector holds four 100-entry float arrays, with dewpoints in the fourth
        // position. Entries are -999.99 wherever the slot is missing or deeper than the surface
        // pressure.
        data[0] = new Vector(4);
      
        // Reads the buffer without checking containsData, so addDataBuffer must have run first.
        float[] mirs_pres_levels = getPressureLevels();
        float[] mirs_temp = getRetrievedTemps();
        float[] mirs_wv_pres_levels = getMoisturePressureLevels();
      
        // converted to "dewpoint"
        float[] mirs_dewpoint = getRetrievedDewpoints();
      
        data[0].add(mirs_pres_levels);
        data[0].add(mirs_temp);
        data[0].add(mirs_wv_pres_levels);
        data[0].add(mirs_dewpoint);
      
        return(data);
    }
    
    // ---------------------------------------------------------
    // NAME: getPressureLevels
    //
    // DESCRIPTION: The ATMS SDR (and therefore MIRS IOV) assumes
    // the following pressure levels:
    // ---------------------------------------------------------
    private float[] getPressureLevels()
    {
        // Builds a new 100-entry array on every call, so callers may change the result without
        // affecting others. Values rise from 0.009 at index 0 to 1085.3 at index 99, and index k
        // lines up with temperature slot 221+k and with layer row k.
        float[] p_lev = new float[100];

        p_lev[0]=0.009f;
        p_lev[1]=0.025f;
        p_lev[2]=0.055f;
        p_lev[3]=0.104f;
        p_lev[4]=0.177f;

        p_lev[5]=0.280f;
        p_lev[6]=0.420f;
        p_lev[7]=0.604f;
        p_lev[8]=0.837f;
        p_lev[9]=1.128f;

        p_lev[10]=1.483f;
        p_lev[11]=1.910f;
        p_lev[12]=2.416f;
        p_lev[13]=3.009f;
        p_lev[14]=3.696f;
        
        p_lev[15]=4.485f;
        p_lev[16]=5.384f;
        p_lev[17]=6.401f;
        p_lev[18]=7.544f;
        p_lev[19]=8.821f;

        p_lev[20]=10.200f;
        p_lev[21]=11.800f;
        p_lev[22]=13.500f;
        p_lev[23]=15.400f;
        p_lev[24]=17.400f;

        p_lev[25]=19.700f;
        p_lev[26]=22.100f;
        p_lev[27]=24.700f;
        p_lev[28]=27.600f;
        p_lev[29]=30.600f;

        p_lev[30]=33.900f;
        p_lev[31]=37.400f;
        p_lev[32]=41.100f;
        p_lev[33]=45.100f;
        p_lev[34]=49.300f;

        p_lev[35]=53.700f;
        p_lev[36]=58.500f;
        p_lev[37]=63.500f;
        p_lev[38]=68.700f;
        p_lev[39]=74.300f;
     
        p_lev[40]=80.100f;
        p_lev[41]=86.300f;
        p_lev[42]=92.700f;
        p_lev[43]=99.500f;
        p_lev[44]=106.50f;
     
        p_lev[45]=113.90f;
        p_lev[46]=121.60f;
        p_lev[47]=129.70f;
        p_lev[48]=138.00f;
        p_lev[49]=146.70f;
     
        p_lev[50]=155.80f;
        p_lev[51]=165.20f;
        p_lev[52]=175.00f;
        p_lev[53]=185.10f;
        p_lev[54]=195.60f;
     
        p_lev[55]=206.40f;
        p_lev[56]=217.60f;
        p_lev[57]=229.20f;
        p_lev[58]=241.20f;
        p_lev[59]=253.60f;
     
        p_lev[60]=266.30f;
        p_lev[61]=279.50f;
        p_lev[62]=293.00f;
        p_lev[63]=307.00f;
        p_lev[64]=321.30f;
     
        p_lev[65]=336.00f;
        p_lev[66]=351.20f;
        p_lev[67]=366.70f;
        p_lev[68]=382.70f;
        p_lev[69]=399.10f;
     
        p_lev[70]=415.90f;
        p_lev[71]=433.10f;
        p_lev[72]=450.70f;
        p_lev[73]=468.70f;
        p_lev[74]=487.20f;
     
        p_lev[75]=506.10f;
        p_lev[76]=525.40f;
        p_lev[77]=545.10f;
        p_lev[78]=565.20f;
        p_lev[79]=585.80f;

        p_lev[80]=606.80f;
        p_lev[81]=628.20f;
        p_lev[82]=650.10f;
        p_lev[83]=672.30f;
        p_lev[84]=695.00f;
     
        p_lev[85]=718.10f;
        p_lev[86]=741.60f;
        p_lev[87]=765.60f;
        p_lev[88]=790.00f;
        p_lev[89]=814.80f;
     
        p_lev[90]=840.00f;
        p_lev[91]=865.60f;
        p_lev[92]=891.60f;
        p_lev[93]=918.10f;
        p_lev[94]=944.90f;
     
        p_lev[95]=972.20f;
        p_lev[96]=1000.00f;
        p_lev[97]=1028.00f;
        p_lev[98]=1056.50f;
        p_lev[99]=1085.30f;
     
        return(p_lev);
    }

    // ---------------------------------------------------------
    // NAME: getPressureLevelValue
    // ---------------------------------------------------------
    private float getPressureLevelValue(int k)
    {
        // k must be 0 to 99, or the array access throws ArrayIndexOutOfBoundsException. The whole
        // table is rebuilt for each call.
        float missing = -999.99f;
        float[] p_lev = getPressureLevels();
     
        return(p_lev[k]);
    }
    
     // ---------------------------------------------------------
    // NAME: getMoisturePressureLevels
    //
    // DESCRIPTION: The ATMS SDR (and therefore MIRS IOV) assumes
    // the following pressure levels:
    // ---------------------------------------------------------
    private float[] getMoisturePressureLevels()
    {
        // Holds the same values as getPressureLevels but as a separate table whose index k lines
        // up with water vapor slot 321+k. Editing one table does not change the other.
        float[] p_lev = new float[100];

        p_lev[0]=0.009f;
        p_lev[1]=0.025f;
        p_lev[2]=0.055f;
        p_lev[3]=0.104f;
        p_lev[4]=0.177f;

        p_lev[5]=0.280f;
        p_lev[6]=0.420f;
        p_lev[7]=0.604f;
        p_lev[8]=0.837f;
        p_lev[9]=1.128f;

        p_lev[10]=1.483f;
        p_lev[11]=1.910f;
        p_lev[12]=2.416f;
        p_lev[13]=3.009f;
        p_lev[14]=3.696f;
        
        p_lev[15]=4.485f;
        p_lev[16]=5.384f;
        p_lev[17]=6.401f;
        p_lev[18]=7.544f;
        p_lev[19]=8.821f;

        p_lev[20]=10.200f;
        p_lev[21]=11.800f;
        p_lev[22]=13.500f;
        p_lev[23]=15.400f;
        p_lev[24]=17.400f;

        p_lev[25]=19.700f;
        p_lev[26]=22.100f;
        p_lev[27]=24.700f;
        p_lev[28]=27.600f;
        p_lev[29]=30.600f;

        p_lev[30]=33.900f;
        p_lev[31]=37.400f;
        p_lev[32]=41.100f;
        p_lev[33]=45.100f;
        p_lev[34]=49.300f;

        p_lev[35]=53.700f;
        p_lev[36]=58.500f;
        p_lev[37]=63.500f;
        p_lev[38]=68.700f;
        p_lev[39]=74.300f;
     
        p_lev[40]=80.100f;
        p_lev[41]=86.300f;
        p_lev[42]=92.700f;
        p_lev[43]=99.500f;
        p_lev[44]=106.50f;
     
        p_lev[45]=113.90f;
        p_lev[46]=121.60f;
        p_lev[47]=129.70f;
        p_lev[48]=138.00f;
        p_lev[49]=146.70f;
     
        p_lev[50]=155.80f;
        p_lev[51]=165.20f;
        p_lev[52]=175.00f;
        p_lev[53]=185.10f;
        p_lev[54]=195.60f;
     
        p_lev[55]=206.40f;
        p_lev[56]=217.60f;
        p_lev[57]=229.20f;
        p_lev[58]=241.20f;
        p_lev[59]=253.60f;
     
        p_lev[60]=266.30f;
        p_lev[61]=279.50f;
        p_lev[62]=293.00f;
        p_lev[63]=307.00f;
        p_lev[64]=321.30f;
     
        p_lev[65]=336.00f;
        p_lev[66]=351.20f;
        p_lev[67]=366.70f;
        p_lev[68]=382.70f;
        p_lev[69]=399.10f;
     
        p_lev[70]=415.90f;
        p_lev[71]=433.10f;
        p_lev[72]=450.70f;
        p_lev[73]=468.70f;
        p_lev[74]=487.20f;
     
        p_lev[75]=506.10f;
        p_lev[76]=525.40f;
        p_lev[77]=545.10f;
        p_lev[78]=565.20f;
        p_lev[79]=585.80f;

        p_lev[80]=606.80f;
        p_lev[81]=628.20f;
        p_lev[82]=650.10f;
        p_lev[83]=672.30f;
        p_lev[84]=695.00f;
     
        p_lev[85]=718.10f;
        p_lev[86]=741.60f;
        p_lev[87]=765.60f;
        p_lev[88]=790.00f;
        p_lev[89]=814.80f;
     
        p_lev[90]=840.00f;
        p_lev[91]=865.60f;
        p_lev[92]=891.60f;
        p_lev[93]=918.10f;
        p_lev[94]=944.90f;
     
        p_lev[95]=972.20f;
        p_lev[96]=1000.00f;
        p_lev[97]=1028.00f;
        p_lev[98]=1056.50f;
        p_lev[99]=1085.30f;
     
        return(p_lev);
    }
    
    // private method to get and adjust the retrieved temperature data
    // based on surface pressure
    private float[] getRetrievedTemps()
    {
        float[] temp = new float[100];
        float[] lev = getPressureLevels();
        float pres = getSurfacePressure();
     
        for(int i = 0; i < temp.length; i++)
        {
            // Temperatures are stored in 1/64 units, so 17472 / 64 gives 273.0. The cast binds to
            // the short before dividing, making this a float division. Missing slots become
            // -999.99.
            if( buffer[221+i] == -32768)
                temp[i] = -999.99f;
            else
                temp[i] = (float) buffer[221+i]/64;

            // 'trim' data to surface pressure
            if( pres != -999.99f)
            {
                // With a surface pressure of 850.0, index 90 (840.0) is kept and every level from
                // index 91 (865.6) on is set to -999.99, even where the slot held a value.
                if( lev[i] > pres )
                    temp[i] = -999.99f;
            }
        }
      
        return(temp);
    }
    
    // private method to get and adjust the retrieved water vapor data
    // based on surface pressure
    private float[] getRetrievedWaterVapor()
    {
        float[] wvapor = new float[100];
        
        float[] lev = getMoisturePressureLevels();
        float pres = getSurfacePressure();
       
        for(int i = 0; i < wvapor.length; i++)
        {
            // Water vapor is stored as a natural logarithm scaled by 1024. A raw 0 decodes to 1.0,
            // 1024 to about 2.718 and -1024 to about 0.368, so decoded values are always positive.
            if( buffer[321+i] == -32768)
                wvapor[i] = -999.99f;
            else
                wvapor[i] = (float) Math.exp( (double) buffer[321+i]/1024.);
                
            // 'trim' data to surface pressure
            if( pres != -999.99f)
            {
                // Uses the same surface trimming as the temperatures, compared against the
                // moisture level table.
                if( lev[i] > pres )
                    wvapor[i] = -999.99f;
            }
        }
        
        return(wvapor);
    }
    
         
    // private method to get dewpoint data derived from the
    // retrieved water vapor
    private float[] getRetrievedDewpoints()
    {
        float[] dp = new float[100];
     
        // dewpoint is contained in the water vapor data
        float[] wv = getRetrievedWaterVapor();
        float[] wvlevels=getMoisturePressureLevels();
     
        // dewpoint data is derived by converting water vapor
        for(int i = 0; i < dp.length; i++)
        {
            // Only entries that survived the missing-value and surface trimming are converted,
            // each using its matching moisture level as the pressure.
            if( wv[i] == -999.99f)
                dp[i] = -999.99f;
            else
            {
                dp[i] = EdgeUtils.convertToDewPoint( wv[i], wvlevels[i]);
            }
        }

        return(dp);
    }
      
    // ---------------------------------------------------------
    // NAME: getGroupCollocationInfo
    //
    // DESCRIPTION: Returns a Vector object containing
    // the following information:
    //
    //   1. Product label (String)
    //   2. Latitude (String)
    //   3. Longitude (String)
    //   4. Date (String, mon/day/yr)
    //   5. Time (String, hr:min:sec Z)
    //
    // The GroupCollocationInfo instance looks like this:
    //
    //    Vector[0] - String (GroupDescription of ATMS group)
    //    Vector[1] - String (Latitude of data sample)
    //    Vector[2] - String (Longitude of data sample)
    //    Vector[3] - String (Date of data sample mon/day/yr)
    //    Vector[4] - String (Time of data sample hr:min:sec Z)
    // ---------------------------------------------------------
    public Vector getGroupCollocationInfo()
    {
        // The outer Vector is empty when there is no data. Otherwise it holds exactly one
        // five-entry Vector, so callers can test size() before reading.
        Vector group = new Vector();

        if( containsData() )
        {
            Vector info = new Vector(5);
            info.add( getGroupDescription() );
            // Latitude and longitude are decoded with the 1/128 scale and formatted to two
            // decimals as Strings.
            info.add( ""+ EdgeUtils.twoDigits(getLatitude()) );
            info.add( ""+ EdgeUtils.twoDigits(getLongitude()) );
            info.add( getDateString() );
            // " Z" is appended to the HH:MM:SS string built by getTimeString.
            info.add( getTimeString() + " Z");
         
            group.add( info );
        }
     
        return(group);
    }   // end of getGroupCollocationInfo()

    public Vector[] getProfileData()
    {
        // Each call builds new profiles, so the pressure truncation below changes only the objects
        // returned here.
        String label = getGroupDescription();
        String[] profile_names = getProfileNames();
        Profile[] itemp = getTemperatureProfiles();
        Profile[] idewp = getDewpointProfiles();
        Profile[] iwv = getWaterVaporProfiles();
      
        Vector [] fiov = new Vector[profile_names.length];
        // Runs once per profile name, which is a single pass because getProfileNames returns one
        // entry.
        for (int i = 0; i < profile_names.length; i++)
        {
            // the fiov vector contains:
            //
            //   Vector[0] - Data Group Description
            //   Vector[1] - Profile Name
            //   Vector[2] - Temperature Profile
            //   Vector[3] - Dewpoint Profile
            //   Vector[4] - Water Vapor Profile
            fiov[i]=new Vector(5);
         
            // add data group name
            fiov[i].add( label );
         
            // add profile name
            if( profile_names[i].equals(label) )
                profile_names[i] = "Retrieval";
            // getProfileNames returns the group description, so the comparison above matches and
            // this column reads "Retrieval".
            fiov[i].add( profile_names[i].trim() );
         
            // TEMPERATURE
            // adjust pressure levels based on estimated pressure value.
            if( itemp[i] != null )
            {
                // Pressures are truncated, not rounded: to two decimals below 1, one decimal below
                // 10 and whole numbers otherwise. 0.837 becomes 0.83, 1.128 becomes 1.1 and 106.5
                // becomes 106.0. 0.009 becomes 0.0 because 0.9 truncates to 0.
                for(int j=0; j < itemp[i].getNumberOfPoints(); j++)
                {
                    float level = itemp[i].getPressure(j);
                    
                    if( level < 1 )
                    {
                        int value = (int) (level*100);
                        level = value/100f;
                    }
                    else if( level < 10 )
                    {
                        int value = (int) (level*10);
                        level = value/10f;
                    }
                    else
                    {
                        int value = (int) level;
                        level = value/1f;
                    }
                    
                    itemp[i].setPressure(j, level);
                }
            }
            // A null profile is still added so that each inner Vector keeps its five positions.
            fiov[i].add(itemp[i]);

            // DEWPOINT
            // adjust pressure levels based on estimated pressure value.
            if( idewp[i] != null )
            {
                // Uses the same truncation as the temperature loop. Dewpoint levels all lie at
                // 206.4 or above, so only the whole-number branch is reached.
                for(int j=0; j < idewp[i].getNumberOfPoints(); j++)
                {
                    float level = idewp[i].getPressure(j);
                    
                    if( level < 1 )
                    {
                        int value = (int) (level*100);
                        level = value/100f;
                    }
                    else if( level < 10 )
                    {
                        int value = (int) (level*10);
                        level = value/10f;
                    }
                    else
                    {
                        int value = (int) level;
                        level = value/1f;
                    }
                    
                    idewp[i].setPressure(j, level);
                }
            }
            fiov[i].add(idewp[i]);

            // WATER VAPOR
            // adjust pressure levels based on estimated pressure value.
            if( iwv[i] != null )
            {
                // Water vapor levels are also cut off at 200, so like the dewpoints they always
                // take the whole-number branch, and 206.4 becomes 206.0.
                for(int j=0; j < iwv[i].getNumberOfPoints(); j++)
                {
                  float level = iwv[i].getPressure(j);
                 
                  if( level < 1 )
                  {
                      int value = (int) (level*100);
                      level = value/100f;
                  }
                  else if( level < 10 )
                  {
                      int value = (int) (level*10);
                      level = value/10f;
                  }
                  else
                  {
                      int value = (int) level;
                      level = value/1f;
                  }
                 
                  iwv[i].setPressure(j, level);
                }
            }
            fiov[i].add(iwv[i]);
        }  // end of FOR loop

        return(fiov);
    }   // end of getProfileData()

    public Vector getDataGroupData()
    {
        // Returns Swing components in display order: a blank spacer, the bold group heading and
        // another spacer. Then come either the not-available message lines or the components from
        // the two table builders.
        Vector group = new Vector();
        group.add( new JLabel(" ") );
        group.add( new JLabel("<html><font size=+1><bold>"+getGroupDescription()+"</bold></font></html>") );
        group.add( new JLabel(" ") );
     
        // Tests the field directly. With no buffer loaded, the else branch is never entered and
        // the null buffer is not read.
        if( !contains_data )
        {
            group.add( new JLabel(" ") );
            group.add( new JLabel("Satellite Not Available") );
            group.add( new JLabel(" ") );
            group.add( new JLabel("The selected satellite was not matched to the other") );
            group.add( new JLabel("satellite/radiosondes in this collocation.") );
        }
        else
        {
            // get parameter data table
            Vector vt = buildParameterTable();
            // Each builder returns its own Vector of components, which are flattened into this one
            // in order.
            for (int j = 0; j < vt.size(); j++)
                group.add( vt.elementAt(j) );
         
            // get layer data table
            vt = buildLayerDataTable();
            for (int j = 0; j < vt.size(); j++)
                group.add( vt.elementAt(j) );
        }
     
        return group;
    }   // end of getDataGroupData()
  
    // private method to build Parameter TableVector
    private Vector buildParameterTable()
    {
        Vector group = new Vector();

        // create tables to display ATMS data...
        //
        // ATMS PARAMETER TABLE
        Vector column_headers = new Vector();
        // Both headers are empty strings. The table goes into a plain panel rather than a scroll
        // pane, so no header row is shown for it anyway.
        column_headers.add("");
        column_headers.add("");
            
        Vector rows = new Vector();
        Vector row;
   
        // Each row is a two-entry Vector of label and display string. Rows holding two spaces act
        // as visual separators.
        row = new Vector(2);
        row.add( "Quality Flag" );
        if( getQCFlag() )
            row.add( "Pass" );
        else
            row.add( "Fail" );
        rows.add(row);
                
        row = new Vector(2);
        row.add(" ");
        row.add(" ");
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Profile Index" );
        // Integer-coded slots are shown as raw numbers, and a -32768 in any slot is shown as "not
        // available".
        if( buffer[14] != -32768)
            row.add( ""+(int) buffer[14]);
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Data Frame Number" );
        if( buffer[15] != -32768)
            row.add( ""+(int) buffer[15]);
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Scan Position" );
        if( buffer[16] != -32768)
            row.add( ""+(int) buffer[16] );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        // Orbital node is printed as the raw short with no scaling.
        row.add( "Orbital Node" );
        if( buffer[17] != -32768)
            row.add( ""+buffer[17] );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Terrain" );
        row.add( getTerrainString() );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Angle" );
        // Angle and both wind components use hundredths, so 4550 shows as 45.50.
        if( buffer[1049] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1049]/100f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Wind Speed" );
        if( buffer[1050] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1050]/100f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Skin Temperature" );
        // Skin temperature uses the same 1/64 scale as the layer temperatures, so 18560 shows as
        // 290.00.
        if( buffer[1051] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1051]/64f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Surface Pressure" );
        // Uses the same tenths scale as getSurfacePressure but prints "not available" instead of
        // -999.99.
        if( buffer[1052] != -32768)
            row.add( ""+ EdgeUtils.oneDigit(buffer[1052]/10f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "U-Direction Wind Speed" );
        if( buffer[1054] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1054]/100f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "V-Direction Wind Speed" );
        if( buffer[1055] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1055]/100f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add(" ");
        row.add(" ");
        rows.add(row);
                
        row = new Vector(2);
        row.add( "QC Flags" );
        // Shown only when all four QC slots 1056 to 1059 are present, as the raw values joined by
        // " / ". A buffer from convertToLatestFormat has all four missing, so this row reads not
        // available and getQCFlag fails.
        if( buffer[1056] != -32768 &&
        buffer[1057] != -32768 &&
        buffer[1058] != -32768 &&
        buffer[1059] != -32768 )
                row.add( ""+buffer[1056]+" / "+
                  buffer[1057] +" / "+
                  buffer[1058] +" / "+
                  buffer[1059] );
            else
                row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Chi Square" );
        // Slot 1071 in tenths, the same value getExtraGroupInfo appends to the group name.
        if( buffer[1071] != -32768)
            row.add( ""+ EdgeUtils.oneDigit((float)buffer[1071]/10) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add(" ");
        row.add(" ");
        rows.add(row);
                
        row = new Vector(2);
        row.add( "TPW" );
        // TPW is divided by 10, so 253 shows as 25.3 mm. The water paths below are divided by 100.
        if( buffer[1160] != -32768)
            row.add( ""+ EdgeUtils.oneDigit(buffer[1160]/10f) + " mm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "CLW" );
        if( buffer[1161] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1161]/100f) + " mm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Rain Water Path" );
        if( buffer[1162] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1162]/100f) + " mm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Snow Water Path" );
        if( buffer[1163] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1163]/100f) + " mm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Ice Water Path" );
        if( buffer[1164] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1164]/100f) + " mm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Graupel Water Path" );
        if( buffer[1165] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1165]/100f) + " mm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add(" ");
        row.add(" ");
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Cloud Top" );
        // Cloud top and cloud base use hundredths and are labelled in mb, so 85000 cannot be
        // stored and a short caps them near 327.67.
        if( buffer[1166] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1166]/100f) + " mb" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Cloud Base" );
        if( buffer[1167] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1167]/100f) + " mb" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Cloud Thickness" );
        if( buffer[1168] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1168]/100f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add(" ");
        row.add(" ");
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Rain Rate" );
        // Rain rate and snow falling rate are in tenths, so 25 shows as 2.5 mm/hr.
        if( buffer[1169] != -32768)
            row.add( ""+ EdgeUtils.oneDigit(buffer[1169]/10f) + " mm/hr" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Rain Flag" );
        // Rain flag, precipitation type and snow cover are printed as raw codes.
        if( buffer[1170] != -32768)
            row.add( ""+ buffer[1170] );
        else
            row.add( "not available" );
        rows.add(row);
               
        row = new Vector(2);
        row.add( "Snow Falling Rate" );
        if( buffer[1171] != -32768)
            row.add( ""+ EdgeUtils.oneDigit(buffer[1171]/10f) + " mm/hr" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Precipitation Type" );
        if( buffer[1172] != -32768)
            row.add( ""+buffer[1172] );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Snow Cover" );
        if( buffer[1173] != -32768)
            row.add( ""+buffer[1173] );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Snow Water Equivalent" );
        if( buffer[1174] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1174]/100f) + " cm" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Sea Ice Concentration" );
        // Sea ice concentration is shown unscaled with a percent sign appended.
        if( buffer[1175] != -32768)
            row.add( ""+buffer[1175] + "%" );
        else
            row.add( "not available" );
        rows.add(row);
                
        row = new Vector(2);
        row.add( "Surface Soil Moisture" );
        if( buffer[1176] != -32768)
            row.add( ""+ EdgeUtils.twoDigits(buffer[1176]/100f) );
        else
            row.add( "not available" );
        rows.add(row);
                
        // JTable(Vector, Vector) wraps the row Vectors in a DefaultTableModel. Auto-resize is off
        // so that EdgeUtils.adjustTableColumnPreferredWidths, given 10 as its second argument,
        // sets the column widths.
        JTable parameter_table = new JTable(rows,column_headers);
        parameter_table.setShowHorizontalLines(false);
        parameter_table.setShowVerticalLines(false);
        parameter_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        EdgeUtils.adjustTableColumnPreferredWidths( parameter_table, 10);

        JPanel parameter_panel = new JPanel();
        parameter_panel.setBackground(Color.white);
        // A left-aligned FlowLayout keeps the table at its preferred size instead of stretching it
        // across the panel.
        parameter_panel.setLayout( new FlowLayout(FlowLayout.LEFT));
        parameter_panel.add( parameter_table );
        group.add(parameter_panel);
     
        return(group);
    }   // end of buildParameterTable()

    public Vector buildLayerDataTable()
    {
        // Reads buffer directly with no containsData check, so it needs a loaded buffer.
        Vector group = new Vector();
        group.add( new JLabel(" ") );
        group.add( new JLabel("<html><font size=+1><bold>Layer Data</bold></font></html>") );
     
        Vector column_headers = new Vector();
        column_headers.add("Pressure");
        column_headers.add("Temperature");
        // These headers contain "\n", and each column gets the MultiLineHeaderRenderer below
        // instead of the default header renderer.
        column_headers.add("Absorbtion\n1");
        column_headers.add("Absorbtion\n2");
        column_headers.add("Cloud\nLiquid Water");
        column_headers.add("Rain");
        column_headers.add("Snow");
        column_headers.add("Ice");
        column_headers.add("Graupel");
                
        Vector rows = new Vector();
        Vector row;
        // One row per level from 0 to 99, with nine columns. Each column reads a 100-slot block at
        // offset 20, 221, 321, 421, 521, 621, 721, 821 or 921 plus the row index, and missing
        // values become a single space.
        for(int i = 0; i < 100; i++)
        {
            row = new Vector(9);
            // The first 30 pressure rows are stored in thousandths and shown to three decimals, so
            // raw 9 gives 0.009. The rest are in tenths, so raw 10853 gives 1085.3. A short tops
            // out at 32767, so 30.6 fits as 30600 in thousandths but 33.9 would not.
            if( buffer[20+i] != -32768)
                if( i < 30 )
                    row.add( ""+EdgeUtils.threeDigits(buffer[20+i]/1000f) );
                else
                    row.add( ""+EdgeUtils.oneDigit(buffer[20+i]/10f) );
            else
                row.add( " " );
                        
            // Uses the same 1/64 temperature scale as getRetrievedTemps but without surface
            // trimming, so all 100 levels appear here.
            if( buffer[221+i] != -32768)
                row.add( ""+EdgeUtils.twoDigits(buffer[221+i]/64f) );
            else
                row.add( " " );

            // Both absorption columns decode like getRetrievedWaterVapor, exp(raw/1024), and are
            // printed to four decimals.
            if( buffer[321+i] != -32768)
                row.add(""+EdgeUtils.fourDigits( (float) Math.exp( (double) buffer[321+i]/1024.) ) );      
            else
                row.add( " " );
      
            if( buffer[421+i] != -32768)
                row.add(""+EdgeUtils.fourDigits( (float) Math.exp( (double) buffer[421+i]/1024.) ) );      
            else
                row.add( " " );
            
            // Cloud liquid water and rain use hundredths.
            if( buffer[521+i] != -32768)
                row.add( ""+EdgeUtils.twoDigits(buffer[521+i]/100f) );
            else
                row.add( " " );

            if( buffer[621+i] != -32768)
                row.add( ""+EdgeUtils.twoDigits(buffer[621+i]/100f) );
            else
                row.add( " " );
      
            // Dividing by 1f only converts to float for twoDigits, so snow and ice are shown
            // unscaled; graupel is in hundredths.
            if( buffer[721+i] != -32768)
                row.add( ""+EdgeUtils.twoDigits(buffer[721+i]/1f) ); 
            else
                row.add( " " );
      
            if( buffer[821+i] != -32768)
                row.add( ""+EdgeUtils.twoDigits(buffer[821+i]/1f) );
            else
                row.add( " " );
      
            if( buffer[921+i] != -32768)
                row.add( ""+EdgeUtils.twoDigits(buffer[921+i]/100f) );
            else
                row.add( " " );
      
            rows.add(row);
        }

        JTable layer_table = new JTable(rows,column_headers);
        layer_table.setShowHorizontalLines(true);
        layer_table.setShowVerticalLines(true);
        layer_table.setGridColor(Color.gray);
        layer_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // set header renderer for multi-line column headers 
        MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
        // Every column, including the pressure and temperature columns, gets the same renderer
        // instance.
        Enumeration enum1 = layer_table.getColumnModel().getColumns();
        while (enum1.hasMoreElements()) 
            ((TableColumn)enum1.nextElement()).setHeaderRenderer(headerRenderer);
      
        // Widths are computed after the renderers are set, with 5 as the second argument instead
        // of the 10 used for the parameter table.
        EdgeUtils.adjustTableColumnPreferredWidths( layer_table, 5);

        JPanel layer_panel = new JPanel();
        layer_panel.setBackground(Color.white);
        layer_panel.setLayout( new BorderLayout() );
        // A JTable outside a scroll pane does not place its own header, so the header is added
        // explicitly above the table in a BorderLayout.
        layer_panel.add( layer_table.getTableHeader(), BorderLayout.PAGE_START );
        layer_panel.add( layer_table, BorderLayout.CENTER );
        // The outer left-aligned FlowLayout keeps the header-and-table panel at its preferred
        // width.
        JPanel panel_layer_panel = new JPanel();
        panel_layer_panel.setBackground(Color.white);
        panel_layer_panel.setLayout( new FlowLayout(FlowLayout.LEFT));
        panel_layer_panel.add( layer_panel );
        group.add( panel_layer_panel );

        return(group);
    }   // end of buildLayerDataTable()
 
   // ---------------------------------------------------------
   // NAME: convertToLatestFormat()
   //
   // DESCRIPTION: This method converts the data buffer to the latest
   // version of the data format.  This requires changing the
   // the buffer size, discarding some information and placing remaining
   // data values in the correct spot in the output buffer.
   // ---------------------------------------------------------
   public static short[] convertToLatestFormat(int type, short input[])
   {
      // Every slot starts at -32768, so any slot not copied below reads as missing in all
      // accessors and table rows.
      short output[] = new short[2400];
      for(int i=0; i<output.length; i++)
         output[i] = -32768;
      
      // first get values that had the same position in new format, then
      // get remaining values in "1 sec blob".
      //
      int j = 0;
      // Slots 0 to 1055 are copied to the same positions. These cover location, date and time, the
      // level blocks and the fields up to the wind components. The input must hold at least 1152
      // values, or the copy loops throw ArrayIndexOutOfBoundsException.
      for(j=0; j<1056; j++)
         output[j] = input[j];
      
      // Only slot 1071 is kept from the range 1056 to 1131. QC slots 1056 to 1059 therefore stay
      // missing, so getQCFlag fails and the QC Flags row reads not available.
      output[1071] = input[1071];
          
      // copy sec1.2 data at the same positions
      for(j=1132; j<1152; j++)
         output[j] = input[j];
      
      // Slots 1152 and above stay -32768, including TPW through soil moisture at 1160 to 1176, so
      // those parameter rows read not available.
      return(output);
   }   // end of convertToLatestFormat()
}
// ---------------------------------------------------------
// end of Mirs02Record.java
// ---------------------------------------------------------
