/*
 * Wraps one fixed-size record of 1500 raw 16-bit values and turns it into the scaled quantities,
 * profiles and Swing components that a DataGroup is asked for. addDataBuffer copies the record and
 * notes whether any slot differs from the -32768 missing marker. Every other accessor reads fixed
 * slots of that copy on demand and recomputes from it on each call, caching nothing. The level
 * arrays are derived in a chain: pressures come first, temperatures and water vapor are masked
 * against the surface pressure, and dewpoints are computed from water vapor. Profiles,
 * interpolated values, the collocation row and the display panels are all built from those arrays,
 * with -999.99 and -32768 serving as missing markers in different outputs.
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

/**
 * The group name and type are plain labels set by the constructors, while every physical quantity
 * is decoded from buffer. Only the first constructor or a later addDataBuffer call fills buffer.
 * getDataGroupData and the profile methods test contains_data first, but getters such as
 * getLatitude read buffer directly.
 */
public class FocusDayEDRRecord extends DataGroup
   {
   /**
    * Private copy of the raw record, 1500 slots; it stays null until addDataBuffer runs. -32768 in
    * any slot marks a missing value.
    */
   private short[] buffer;
   private int data_group_type;
   private String data_group_name;
   /**
    * True once addDataBuffer finds at least one slot not equal to -32768; false for the data-less
    * constructors and for an all-missing record.
    */
   private boolean contains_data;
   /**
    * Levels whose pressure is below this value are left out of dewpoint profiles only; temperature
    * profiles keep them.
    */
   private float TOP_MOISTURE_PRESSURE = (float)200;

   /**
    * Stores the labels, then copies the record; data must hold at least 1500 values or the copy
    * throws ArrayIndexOutOfBoundsException.
    */
   public FocusDayEDRRecord(short[] data, String group_name, int group_type)
      {
      data_group_name = group_name;
      data_group_type = group_type;
      addDataBuffer(data);
      }

   /**
    * Leaves buffer null, so only the label accessors and the paths guarded by containsData can be
    * used until addDataBuffer is called.
    */
   public FocusDayEDRRecord(String group_name, int group_type)
      {
      contains_data = false;
      data_group_name = group_name;
      data_group_type = group_type;
      }

   /**
    * Sets neither name nor type, and buffer stays null.
    */
   public FocusDayEDRRecord()
      {
      contains_data = false;
      }

   /**
    * Copies exactly the first 1500 values, so later changes to the caller's array do not reach
    * this record, and values past index 1499 are ignored. contains_data is reset first so that
    * reusing the object with an all-missing record clears the flag.
    */
   public void addDataBuffer(short[] data)
      {
      contains_data = false;
      buffer = new short[1500];
      for(int i=0; i<1500; i++)
         {
         buffer[i] = data[i];
         // One present slot anywhere, including header slots such as date or position, is enough
         // to mark the record as holding data.
         if(buffer[i] != -32768) contains_data = true;
         }
      }

   public boolean containsData()
      {
      return contains_data;
      }

   public int getGroupType()
      {
      return data_group_type;
      }

   public String getGroupDescription()
      {
      return (data_group_name);
      }

   public String getExtraGroupInfo()
      {
      return ("");
      }

   public float getLatitude()
      {
      // Slot 3 holds latitude scaled by 128; for example raw 4864 gives 38.0.
      return ((float)buffer[3] / 128f);
      }

   public float getLongitude()
      {
      // Same scale as latitude, from slot 4: raw -12160 gives -95.0.
      return ((float)buffer[4] / 128f);
      }

   public String getDateString()
      {
      // Slot 5 is the year and slot 6 packs month and day as MMDD; for 1207 the month is 12 and
      // the day 7, giving "12/07/" plus the year. Only the day is zero-padded, so March 5 yields
      // "3/05/...".
      short year = buffer[5];
      int month = buffer[6] / 100;
      int day = buffer[6] % 100;
      String str = "" + month + "/";
      if(day < 10) str += "0";
      str += day + "/" + year;
      return (str);
      }

   public int getDate()
      {
      // Packs the date as YYYYMMDD: year 2010 with slot 6 = 1207 gives 2010*10000 + 1207 =
      // 20101207. The short is promoted to int before multiplying, so the product does not
      // overflow.
      return(buffer[5] * 10000 + buffer[6]);
      }

   public String getTimeString()
      {
      // Hour is the last two digits of slot 7, and slot 8 packs minutes and seconds as MMSS. With
      // slot 7 = 5 and slot 8 = 930 the result is "05:09:30", each field padded to two digits.
      int hour = buffer[7] % 100;
      int min = buffer[8] / 100;
      int sec = buffer[8] % 100;
      String str = "" + hour + ":";
      // The colon is already appended, so the pad goes in front of the whole string.
      if(hour < 10) str = "0" + str;
      if(min < 10) str = str + "0" + min + ":";
      else str = str + min + ":";
      if(sec < 10) str = str + "0" + sec;
      else str = str + sec;
      return (str);
      }

   /**
    * With the same example values this gives 5*10000 + 930 = 50930, that is 05:09:30 with the
    * leading zero lost in the int.
    */
   public int getTime()
      {
      // get time in the form HHMMSS
      return((buffer[7] % 100)*10000 + buffer[8]);
      }

   public String getTerrainString()
      {
      // Codes 1 to 6 map to names; any other code, the -32768 marker included, yields an empty
      // string.
      String desc = "";
      if(buffer[19] == 1) desc = "Land";
      else if(buffer[19] == 2) desc = "Ocean";
      else if(buffer[19] == 3) desc = "1st Year Ice";
      else if(buffer[19] == 4) desc = "Multi Year Ice";
      else if(buffer[19] == 5) desc = "Snow";
      else if(buffer[19] == 6) desc = "Glacier";
      return(desc);
      }

   public int getTerrain()
      {
      // return the local terrain code
      return((int)buffer[19]);
      }

   public boolean hasSeaNonseaValue()
      {
      return(true);
      }

   public int getSeaNonseaValue()
      {
      // Returns 0 only for code 2 (Ocean); every other code, missing included, counts as non-sea
      // and returns 1.
      int sea = 1;
      if(buffer[19] == 2) sea = 0;
      return(sea);
      }

   /**
    * This record carries no QC, cloud or day/night flag, so the has methods report false and the
    * getters return fixed defaults.
    */
   public boolean hasQCFlag()
      {
      return(false);
      }

   public boolean getQCFlag()
      {
      // this group does not have a QC flag, return true by default
      return(true);
      }

   public boolean hasCloudFlag()
      {
      return(false);
      }

   public int getCloudFlag()
      {
      // this group does not have a cloud flag, return 0 by default
      return(0);
      }

   public int getCloudFlagForNarcs()
      {
      // -32768 here is the same missing marker used throughout the raw record.
      return(-32768);
      }

   public boolean hasDayNightFlag()
      {
      return(false);
      }

   public int getDayNightFlag()
      {
      return(-32768);
      }

   public float getSurfacePressure()
      {
      // return the "Surface Pressure", or -999.99 if missing
      float val = (float)-999.99;
      // Slot 22 is in tenths: raw 10132 becomes 1013.2. Callers in this class detect missing by
      // comparing with the same float cast of -999.99, so the exact comparison matches.
      if(buffer[22] != -32768) val = (float)buffer[22] / 10f;
      return(val);
      }

   public Vector getSurfaceData()
      {
      // return a vector containing surface data
      Vector data = new Vector(4);
      // Four items in fixed order: group name, surface pressure, skin temperature and terrain
      // code.
      data.add(getGroupDescription());
      data.add(new Float(getSurfacePressure()));

      // Missing skin temperature is reported as -32768, while missing surface pressure in the same
      // vector is -999.99; readers must test each item against its own marker.
      float temp = (float)-32768;
      // Slot 23 is in 64ths: raw 18000 gives 281.25.
      if(buffer[23] != -32768) temp = (float)buffer[23] / 64f;
      data.add(new Float(temp));

      int terrain = getTerrain();
      data.add(new Integer(terrain));

      return(data);
      }

   public Vector getCloudTopData()
      {
      // return a vector containing cloud top data
      Vector data = new Vector(5);
      // Five items in fixed order: name, slot 75 in tenths, a -32768 placeholder, slot 77 in
      // hundredths (raw 45 gives 0.45) and false.
      data.add(getGroupDescription());

      float val = (float)buffer[75] / 10f;
      data.add(new Float(val));

      data.add(new Float(-32768));

      val = (float)buffer[77] / 100f;
      data.add(new Float(val));

      data.add(new Boolean(false));
      return(data);
      }

   public String[] getProfileNames()
      {
      String[] prof_names = new String[1];
      // A single profile named after the group; getProfileData relies on this name matching the
      // group description to relabel the row as Retrieval.
      prof_names[0] = getGroupDescription();
      return(prof_names);
      }

   public int[] getProfileTypes()
      {
      int[] prof_types = new int[1];
      // return the profile type for each profile sent to the display.
      // in this case there is only 1 retrieval profile.
      prof_types[0] = 0;
      return(prof_types);
      }

   public Profile[] getTemperatureProfiles()
      {
      Profile[] profiles = new Profile[1];

      // With no data the single slot stays null; buffer may be null then, so this test must come
      // before any array access.
      if(!containsData())
         {
         for(int i=0; i<1; i++)
            profiles[i] = null;
         }
      else
         {
         String desc = getGroupDescription();
         profiles[0] = new Profile(0, desc, 0, Color.black, 1, 0);

         float[] pressures = getPressureLevels();
         float[] temperatures = getRetrievedTemps();

         // Points go in level order, index 0 to 99, skipping levels marked -999.99, which includes
         // levels masked below the surface by getRetrievedTemps.
         for(int k=0; k<temperatures.length; k++)
            {
            if(temperatures[k] != (float)-999.99)
               {
               profiles[0].addItem(pressures[k], temperatures[k]);
               }
            }
         profiles[0].trimProfile();
         // A profile with no usable levels comes back null, the same as a record with no data, so
         // callers need only a null test.
         if(profiles[0].getNumberOfPoints() == 0) profiles[0] = null;
         }

      return(profiles);
      }

   public Profile[] getDewpointProfiles()
      {
      Profile[] profiles = new Profile[1];

      // Zero out dewpoints
      for(int z=0; z<profiles.length; z++) profiles[z] = null;

      if(containsData())
         {
         String desc = getGroupDescription();
         profiles[0] = new Profile(0, desc, 0, Color.black, 1, 1);

         float[] pressures = getPressureLevels();
         float[] dewpoints = getRetrievedDewpoints();

         // Levels are walked from index 99 down to 0, the reverse of the temperature loop. A level
         // is kept only if it has a dewpoint and its pressure is at least TOP_MOISTURE_PRESSURE: a
         // level at 150.0 is dropped, one at 200.0 kept. Levels with missing pressure carry
         // -999.99 and so fail the pressure test as well.
         for(int k=dewpoints.length-1; k>=0; k--)
            {
            if(dewpoints[k] != (float)-999.99 && pressures[k] >= TOP_MOISTURE_PRESSURE)
               {
               profiles[0].addItem(pressures[k], dewpoints[k]);
               }
            }
         profiles[0].trimProfile();
         if(profiles[0].getNumberOfPoints() == 0) profiles[0] = null;
         }

      return(profiles);
      }

   public Profile[] getWaterVaporProfiles()
      {
      // Always one null slot, so getProfileData never has a water vapor profile to truncate.
      Profile[] profiles = new Profile[1];

      // set water vapor profile to null
      for(int z=0; z<profiles.length; z++) profiles[z] = null;

      return(profiles);
      }

   public float getDataValue(int data_type, float pressure)
      {
      // return the interpolated data value for the pressure level given
      // data types: 0=Temperature, 1=Mixing_Ratio/Water_Vapor, others=Dewpoint;
      // types 3 through 8 are not available for this group

      float val = (float)-32768;

      // if no data value requested for a pressure level below surface then return -32768
      float surface_pressure = getSurfacePressure();
      // A requested pressure greater than the surface pressure is treated as below ground: with
      // surface 1013.2, a request at 1050 returns -32768 at once. If surface pressure is missing,
      // no cutoff applies.
      if(surface_pressure != (float)-999.99 && pressure > surface_pressure)
         return(val);

      float[] pressures = getPressureLevels();

      // Types 3 to 8 have no data in this record and always give -32768; any other type besides 0
      // and 1, such as 2 or 9, falls through to the dewpoint branch.
      if(data_type == 3 || data_type == 4 || data_type == 5 || data_type == 6 ||
         data_type == 7 || data_type == 8)
         {
         val = (float)-32768;
         }
      else
         {
         // Interpolation receives the full 100-level arrays, which still hold -999.99 for missing
         // and masked levels.
         if(data_type == 0)
            val = EdgeUtils.interpolateTemperature(pressure, getRetrievedTemps(), pressures);
         else
            {
            val = EdgeUtils.interpolateTemperature(pressure, getRetrievedDewpoints(), pressures);
            // Mixing ratio is not read from the water vapor slots; it is rebuilt from the dewpoint
            // interpolated at the requested pressure, and the conversion is skipped when
            // interpolation returned the -32768 marker.
            if(val != (float)-32768 && data_type == 1)
               {
               val = EdgeUtils.convertToMixingRatio(pressure, val);
               }
            }
         }

      return(val);
      }

   public Vector[] getDataForVstats(int source)
      {
      // The source argument is not read. The one vector holds four arrays in pairs, pressure then
      // temperature and pressure then dewpoint, and the same pressures array object is added
      // twice. Missing and below-surface levels stay in the arrays as -999.99 rather than being
      // removed.
      Vector[] profile_data = new Vector[1];
      profile_data[0] = new Vector(4);

      float[] pressures = getPressureLevels();

      float[] temperatures = getRetrievedTemps();
      float[] dewpoints = getRetrievedDewpoints();

      profile_data[0].add(pressures);
      profile_data[0].add(temperatures);
      profile_data[0].add(pressures);
      profile_data[0].add(dewpoints);

      return(profile_data);
      }

   private float[] getPressureLevels()
      {
      // return the valid pressure levels
      float[] pressures = new float[100];
      for(int i=0; i<pressures.length; i++)
         {
         // Levels occupy slots 99 to 198. The first 20 levels are stored in hundredths and the
         // rest in tenths, so raw 1000 at level 5 decodes to 10.00, while raw 8500 at level 50
         // decodes to 850.0.
         if(buffer[i+99] == -32768)
            pressures[i] = (float)-999.99;
         else if(i < 20)
            pressures[i] = (float)buffer[i+99] / 100f;
         else
            pressures[i] = (float)buffer[i+99] / 10f;
         }
      return(pressures);
      }

   private float[] getRetrievedTemps()
      {
      // get the retrieved temperatures array

      float[] temperatures = new float[100];
      // Temperatures occupy slots 199 to 298, one per pressure level at the same index, in 64ths:
      // raw 18000 gives 281.25.
      float[] pressures = getPressureLevels();
      float surface_pressure = getSurfacePressure();

      for(int i=0; i<temperatures.length; i++)
         {
         if(buffer[i+199] == -32768)
            temperatures[i] = (float)-999.99;
         else
            temperatures[i] = (float)buffer[i+199] / 64f;

         // Levels whose pressure exceeds the surface pressure are overwritten with -999.99 even
         // when a raw value exists, so they never reach profiles or interpolation.
         if(surface_pressure != (float)-999.99 && pressures[i] > surface_pressure)
           temperatures[i] = (float)-999.99;
         }
      return(temperatures);
      }

   private float[] getRetrievedDewpoints()
      {
      // get the retrieved dewpoints array

      float[] dewpoints = new float[100];
      // Dewpoint is not stored in the record. Each helper rebuilds its arrays from buffer, so the
      // pressure levels are decoded more than once here, and all copies agree since they read the
      // same slots.
      float[] water_vapor = getRetrievedWaterVapor();
      float[] pressures = getPressureLevels();
      float surface_pressure = getSurfacePressure();

      for(int i=0; i<100; i++)
         {
         // Missing water vapor stays missing; otherwise EdgeUtils derives the dewpoint from that
         // level's mixing ratio and pressure.
         if(water_vapor[i] == (float)-999.99)
            dewpoints[i] = (float)-999.99;
         else
            dewpoints[i] = EdgeUtils.convertToDewPoint(water_vapor[i], pressures[i]);

         if(surface_pressure != (float)-999.99 && pressures[i] > surface_pressure)
            dewpoints[i] = (float)-999.99;
         }
      return(dewpoints);
      }

   private float[] getRetrievedWaterVapor()
      {
      // return a float array containing data for the retrieved water vapor mixing ratios (valid only at those pressure levels where the water vapor mixing ratio was retrieved)
      float[] water_vapor = new float[100];
      float[] pressures = getPressureLevels();
      float surface_pressure = getSurfacePressure();

      for(int i=0; i<100; i++)
         {
         // Slots 299 to 398 hold the natural log of the mixing ratio scaled by 1024, so the value
         // is exp(raw/1024): raw 0 gives 1.0, raw 1024 about 2.718, and raw -2048 about 0.135.
         if(buffer[i+299] == -32768)
            water_vapor[i] = (float)-999.99;
         else
            water_vapor[i] = (float)Math.exp((double)buffer[i+299] / 1024.0);

         if(surface_pressure != (float)-999.99 && pressures[i] > surface_pressure)
            water_vapor[i] = (float)-999.99;
         }

      return(water_vapor);
      }

   public Vector getGroupCollocationInfo()
      {
      // get the collocation information and put it into a vector
      Vector collo_info = new Vector();

      // Returns an empty vector when there is no data; otherwise exactly one row of five strings:
      // name, latitude, longitude, date, and time with a trailing Z.
      if(containsData())
         {
         Vector info_item = new Vector(5);
         info_item.add(getGroupDescription());
         info_item.add("" + EdgeUtils.twoDigits(getLatitude()));
         info_item.add("" + EdgeUtils.twoDigits(getLongitude()));
         info_item.add(getDateString());
         info_item.add(getTimeString() + " Z");
         collo_info.add(info_item);
         }

      return(collo_info);
      }

   public Vector[] getProfileData()
      {
      // get a table of data for the profiles contained in the data group.  Each
      // vector element will be a row for a table.
      // The vectors within each item will be formatted as:
      //   0 - data group name
      //   1 - profile name
      //   2 - Profile temperature data
      //   3 - Profile dewpoint data
      //   4 - Profile water vapor data

      String data_group_name = getGroupDescription();
      String[] profile_names = getProfileNames();
      Profile[] temps = getTemperatureProfiles();
      Profile[] dews = getDewpointProfiles();
      Profile[] water_vapors = getWaterVaporProfiles();

      // Every profile array has one slot per profile name, so index i refers to the same profile
      // across all of them.
      Vector[] prof_data_table = new Vector[profile_names.length];
      for(int i=0; i<profile_names.length; i++)
         {
         prof_data_table[i] = new Vector(5);
         prof_data_table[i].add(data_group_name);
         // getProfileNames returns the group description, so the single row is labeled Retrieval.
         // profile_names is a fresh array, so replacing the entry does not affect later calls.
         if(profile_names[i].equals(data_group_name))
            profile_names[i] = "Retrieval";
         prof_data_table[i].add(profile_names[i].trim());

         // truncate the pressure levels to a precision depending on how large the pressures are
         if(temps[i] != null)
            {
            // Pressures are cut, not rounded, by the int cast: 0.567 becomes 0.56, 5.67 becomes
            // 5.6 and 850.7 becomes 850.0. setPressure changes only the Profile objects just
            // built, not buffer, so each call starts again from the raw pressures.
            for(int x=0; x<temps[i].getNumberOfPoints(); x++)
               {
               float press = temps[i].getPressure(x);
               float new_press;
               if(press < (float)1)
                  new_press = (float)((int)(press*100f)) / (float)100;
               else if(press < (float)10)
                  new_press = (float)((int)(press*10f)) / (float)10;
               else
                  new_press = (float)((int)(press)) / (float)1;
               temps[i].setPressure(x, new_press);
               }
            }
         prof_data_table[i].add(temps[i]);

         // truncate the pressure levels to a precision depending on how large the pressures are
         if(dews[i] != null)
            {
            // Same truncation for dewpoint levels; a profile that came back null is placed in the
            // row as null.
            for(int x=0; x<dews[i].getNumberOfPoints(); x++)
               {
               float press = dews[i].getPressure(x);
               float new_press;
               if(press < (float)1)
                  new_press = (float)((int)(press*100f)) / (float)100;
               else if(press < (float)10)
                  new_press = (float)((int)(press*10f)) / (float)10;
               else
                  new_press = (float)((int)(press)) / (float)1;
               dews[i].setPressure(x, new_press);
               }
            }
         prof_data_table[i].add(dews[i]);

         // truncate the pressure levels to a precision depending on how large the pressures are
         if(water_vapors[i] != null)
            {
            // Same rule for water vapor, though getWaterVaporProfiles only returns null here, so
            // this branch is not entered.
            for(int x=0; x<water_vapors[i].getNumberOfPoints(); x++)
               {
               float press = water_vapors[i].getPressure(x);
               float new_press;
               if(press < (float)1)
                  new_press = (float)((int)(press*100f)) / (float)100;
               else if(press < (float)10)
                  new_press = (float)((int)(press*10f)) / (float)10;
               else
                  new_press = (float)((int)(press)) / (float)1;
               water_vapors[i].setPressure(x, new_press);
               }
            }
         prof_data_table[i].add(water_vapors[i]);
         }

      return(prof_data_table);
      }

   public Vector getDataGroupData()
      {
      // return a vector containing labels and panels that contain formatted data
      // values for this group of data.

      Vector return_vec = new Vector();

      // Blank labels act as vertical spacers between the entries of the returned list.
      return_vec.add(new JLabel(" "));
      String data_group_name = getGroupDescription();
      String str = "<html><font size=+1><bold>" + data_group_name + "</bold></font></html>";
      return_vec.add(new JLabel(str));
      return_vec.add(new JLabel(" "));

      // buffer may be null when there is no data, so neither table is built then; only fixed
      // message labels are returned.
      if(!contains_data)
         {
         return_vec.add(new JLabel(" "));
         return_vec.add(new JLabel("Satellite Not Available"));
         return_vec.add(new JLabel(" "));
         return_vec.add(new JLabel("The selected satellite was not matched to the other"));
         return_vec.add(new JLabel("satellite/radiosondes in this collocation."));
         }
      else
         {
         // The tables' components are appended flat into the same vector: the parameter table
         // first, then the level heading and level table.
         Vector param_table = buildParameterTable();
         for(int i=0; i<param_table.size(); i++)
            return_vec.add(param_table.elementAt(i));

         Vector level_data_table = buildLevelDataTable();
         for(int i=0; i<level_data_table.size(); i++)
            return_vec.add(level_data_table.elementAt(i));
         }

      return(return_vec);
      }

   private Vector buildParameterTable()
      {
      // Builds a two-column label and value table. Each value shows "not available" when its slot
      // holds -32768, and rows of two spaces separate sections. Scales match the getters, for
      // example surface pressure in tenths and skin temperature in 64ths.
      Vector return_components = new Vector();

      Vector titles = new Vector();
      titles.add("");
      titles.add("");
      Vector data = new Vector();
      Vector row;

      row = new Vector(2);
      row.add("Quality Flag");
      // getQCFlag is fixed to true here, so this row always reads Pass.
      if(getQCFlag()) row.add("Pass");
      else row.add("Fail");
      data.add(row);

      row = new Vector(2);
      row.add(" "); row.add(" ");
      data.add(row);

      row = new Vector(2);
      row.add("Granule Number");
      if(buffer[9] != (short)-32768)
         row.add("" + buffer[9]);
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Profile Number");
      if(buffer[10] != (short)-32768)
         row.add("" + buffer[10]);
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Data Frame");
      if(buffer[11] != (short)-32768)
         row.add("" + buffer[11]);
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Scan Position");
      if(buffer[12] != (short)-32768)
         row.add("" + buffer[12]);
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Orbital Node");
      if(buffer[13] != (short)-32768)
         row.add("" + buffer[13]);
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add(" "); row.add(" ");
      data.add(row);

      row = new Vector(2);
      row.add("Surface Class");
      // Shows both code and name, for example "2: Ocean"; a code outside 1 to 6 shows the number
      // followed by an empty name.
      if(buffer[19] != (short)-32768)
         row.add(("" + getTerrain() + ": " + getTerrainString()));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Land Fraction");
      // Hundredths: raw 75 shows as 0.75.
      if(buffer[20] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[20]/(float)100));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Topography");
      if(buffer[21] != (short)-32768)
         row.add("" + buffer[21]);
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add(" "); row.add(" ");
      data.add(row);

      row = new Vector(2);
      row.add("Surface Pressure");
      if(buffer[22] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[22] / 10f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Surface Skin Temperature");
      if(buffer[23] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[23] / 64f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Emissivity at 50.3 GHz");
      if(buffer[24] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[24] / 10f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Satellite Height");
      if(buffer[25] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[25] / 10f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Viewing Angle");
      if(buffer[26] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[26] / 128f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Solar Zenith Angle");
      if(buffer[27] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[27] / 128f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add(" "); row.add(" ");
      data.add(row);

      row = new Vector(2);
      row.add("Avg CO2");
      if(buffer[28] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[28] / 10f));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Convective Available Potential Energy");
      // This value is shown unscaled with one decimal through oneDigit; the convective values
      // after it use tenths or 64ths.
      if(buffer[65] != (short)-32768)
         row.add("" + EdgeUtils.oneDigit((float)buffer[65] / (float)1));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Convection Inhibition");
      if(buffer[66] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[66] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Lifting Condensation Level Pressure");
      if(buffer[67] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[67] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Equilibrium Pressure Level");
      if(buffer[68] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[68] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Free Convection Level Pressure");
      if(buffer[69] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[69] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Lifting Condensation Level Temperature");
      if(buffer[70] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[70] / (float)64));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Free Convection Level Temperature");
      if(buffer[71] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[71] / (float)64));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Potential Temp Of Lifted Parcel");
      if(buffer[72] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[72] / (float)64));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Equiv Potential Temp Of Lifted Parcel");
      if(buffer[73] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[73] / (float)64));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Lifted Index");
      if(buffer[74] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[74] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add(" "); row.add(" ");
      data.add(row);

      row = new Vector(2);
      row.add("Cloud Top Pressure 1");
      if(buffer[75] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[75] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Cloud Top Pressure 2");
      if(buffer[76] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[76] / (float)10));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Cloud Fraction 1");
      if(buffer[77] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[77] / (float)100));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add("Cloud Fraction 2");
      if(buffer[78] != (short)-32768)
         row.add("" + EdgeUtils.twoDigits((float)buffer[78] / (float)100));
      else
         row.add("not available");
      data.add(row);

      row = new Vector(2);
      row.add(" "); row.add(" ");
      data.add(row);

      // Slots 39 to 64 are listed raw, unscaled, as 26 numbered rows.
      for(int i=0; i<26; i++)
         {
         row = new Vector(2);
         row.add("Ispare Value " + (i+1));
         if(buffer[i+39] != (short)-32768)
            row.add("" + buffer[i+39]);
         else
            row.add("not available");
         data.add(row);
         }

      // The table is not placed in a scroll pane, so its header is never shown; the empty titles
      // only fix the column count at two.
      JTable table = new JTable(data, titles);
      table.setShowHorizontalLines(false);
      table.setShowVerticalLines(false);
      // With auto-resize off, the widths set by EdgeUtils are kept, and the FlowLayout panel below
      // shows the table at its preferred size, aligned left.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      EdgeUtils.adjustTableColumnPreferredWidths(table, 10);

      JPanel table_panel = new JPanel();
      table_panel.setBackground(Color.white);
      table_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
      table_panel.add(table);

      return_components.add(table_panel);

      return(return_components);
      }

   private Vector buildLevelDataTable()
      {
      // Builds one row per pressure level, 100 in all, with nine columns.
      Vector return_components = new Vector();
      return_components.add(new JLabel(" "));
      return_components.add(new JLabel("<html><font size=+1><bold>Level Data</bold></font></html>"));

      Vector titles = new Vector();
      titles.add("Pressure");
      titles.add("Temperature");
      titles.add("Water Vapor\nMixing Ratio");
      titles.add("Ozone\nClmn Dnsty");
      titles.add("Water Liquid\nClmn Dnsty");
      titles.add("CO\nClmn Dnsty");
      titles.add("Methane\nClmn Dnsty");
      titles.add("CO2\nClmn Dnsty");
      titles.add("Ice Flag");
      Vector data = new Vector();
      Vector row;

      for(int i=0; i<100; i++)
         {
         // The capacity of 6 is only an initial size; the Vector grows as the nine cells are
         // added. Cells follow title order, but the slots do not: ozone is slots 399 to 498,
         // liquid 499 to 598, ice flag 599 to 698, CO 699 to 798, methane 799 to 898 and CO2 899
         // to 998. Each water vapor and column density cell is exp(raw/1024) to four digits, and
         // any missing value becomes a single space.
         row = new Vector(6);

         // Pressure
         if(buffer[i+99] != (short)-32768)
            {
            // Same split scaling as getPressureLevels, shown to one decimal. Unlike the derived
            // arrays, no level is masked against the surface pressure in this table, so every raw
            // value present is shown.
            if(i < 20)
               row.add("" + EdgeUtils.oneDigit((float)buffer[i+99] / (float)100));
            else
               row.add("" + EdgeUtils.oneDigit((float)buffer[i+99] / (float)10));
            }
         else row.add(" ");

         // Temperature
         if(buffer[i+199] != (short)-32768) row.add("" + EdgeUtils.twoDigits((float)buffer[i+199] / (float)64));
         else row.add(" ");

         // Water Vapor Mixing Ratio
         if(buffer[i+299] != (short)-32768) row.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[i+299] / (double)1024)));
         else row.add(" ");

         // Ozone Column Density
         if(buffer[i+399] != (short)-32768) row.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[i+399] / (double)1024)));
         else row.add(" ");

         // Water Liquid Column Density
         if(buffer[i+499] != (short)-32768) row.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[i+499] / (double)1024)));
         else row.add(" ");

         // CO Column Density
         if(buffer[i+699] != (short)-32768) row.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[i+699] / (double)1024)));
         else row.add(" ");

         // Methane Column Density
         if(buffer[i+799] != (short)-32768) row.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[i+799] / (double)1024)));
         else row.add(" ");

         // CO2 Column Density
         if(buffer[i+899] != (short)-32768) row.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[i+899] / (double)1024)));
         else row.add(" ");

         // Ice Flag
         if(buffer[i+599] == (short)0)
            row.add("0: Water");
         else if(buffer[i+599] == (short)1)
            row.add("1: Ice");
         else if(buffer[i+599] == (short)-32768)
            row.add(" ");
         else
            row.add(" ");

         data.add(row);
         }

      JTable table = new JTable(data, titles);
      table.setShowHorizontalLines(true);
      table.setShowVerticalLines(true);
      // Gray grid lines are drawn between all cells, unlike the borderless parameter table.
      table.setGridColor(Color.gray);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      // The titles hold newline characters; one shared MultiLineHeaderRenderer instance is set as
      // the header renderer of every column.
      MultiLineHeaderRenderer header_renderer = new MultiLineHeaderRenderer();
      Enumeration columns = table.getColumnModel().getColumns();
      while (columns.hasMoreElements())
         {
         TableColumn tc = (TableColumn)columns.nextElement();
         tc.setHeaderRenderer(header_renderer);
         }

      EdgeUtils.adjustTableColumnPreferredWidths(table, 5);

      JPanel table_panel = new JPanel();
      table_panel.setBackground(Color.white);
      table_panel.setLayout(new BorderLayout());
      // Without a scroll pane a JTable does not place its own header, so the header is added
      // explicitly above the table in a BorderLayout.
      table_panel.add(table.getTableHeader(), BorderLayout.PAGE_START);
      table_panel.add(table, BorderLayout.CENTER);

      // The FlowLayout wrapper keeps the bordered table at its preferred width, aligned left,
      // instead of stretching it across the container.
      JPanel wrapper_panel = new JPanel();
      wrapper_panel.setBackground(Color.white);
      wrapper_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
      wrapper_panel.add(table_panel);

      return_components.add(wrapper_panel);

      return(return_components);
      }
   }
