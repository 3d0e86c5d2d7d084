/*
 * Holds one 750-slot record of scaled short integers for a data group and turns its slots into
 * location, time, quality flags, vertical profiles and Swing display components. addDataBuffer
 * copies the record and decides whether it holds any data. Every accessor then reads fixed slot
 * offsets from that copy, treats -32768 as missing, and divides by a per-field scale such as 64,
 * 128 or 1024. Retrieved and first-guess levels take their pressure table from the flag in slot 11
 * and are masked below the pressure from getSurfacePressure. GFS levels use their own tables and
 * the forecast pressure in slot 430. getDataGroupData joins the parameter, level and
 * brightness-temperature tables into one vector of components for display.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * All slot-reading getters use the shared buffer. A record made with the two-argument or
 * no-argument constructor has a null buffer until addDataBuffer runs, so only the getters that do
 * not touch buffer work before then.
 */
public class AtovsRecord extends DataGroup {

    /**
     * Private copy of the first 750 values of the caller's record. A value of -32768 in any slot
     * means that field is missing, and most getters test for it before scaling.
     */
    private short buffer[];
    private int data_group_type;
    private String data_group_name;
    /**
     * True once addDataBuffer has found at least one non-missing slot. When it is false, the
     * profile methods return arrays of nulls and getDataGroupData shows a notice instead of
     * tables.
     */
    private boolean contains_data;

    /**
     * Copies the record at once through addDataBuffer, so containsData reflects the contents as
     * soon as construction finishes.
     */
    public AtovsRecord(short dataBuffer[], String data_group_name, int data_group_type) {
        this.data_group_name = data_group_name;
        this.data_group_type = data_group_type;
        this.addDataBuffer(dataBuffer);
    }


    /**
     * Leaves buffer null and marks the record empty, so addDataBuffer must be called before any
     * slot-reading getter.
     */
    public AtovsRecord(String data_group_name, int data_group_type) {
        contains_data = false;
        this.data_group_name = data_group_name;
        this.data_group_type = data_group_type;
    }


    public AtovsRecord() {
        contains_data = false;
    }

    /**
     * Replaces any earlier buffer with a fresh 750-slot copy and recomputes contains_data from
     * scratch. dataBuffer must hold at least 750 values, or the loop throws
     * ArrayIndexOutOfBoundsException. Values past index 749 are ignored.
     */
    public void addDataBuffer(short dataBuffer[]) {
        // Resets the flag first, so a new record whose slots are all -32768 reports no data even
        // when the previous buffer had some.
        contains_data = false;

        buffer = new short[750];
        for (int i=0; i<750; i++) {
            buffer[i] = dataBuffer[i];
            // A single non-missing slot anywhere among the 750 is enough to mark the whole record
            // as holding data.
            if (buffer[i] != -32768)
                contains_data = true;
        }
    }

    public boolean containsData() {
        return contains_data;
    }

    /**
     * Slot 11 equal to 1 selects the getNewAtovs* pressure tables. Any other value, including the
     * missing marker, selects the older getPressure and getWVPressure tables. Every
     * level-to-pressure mapping in this class goes through this test.
     */
    private boolean usesNewPressureLevels() {
        boolean uses = false;
        if (buffer[11] == 1)
            uses = true;

        return uses;
    }

    public int getGroupType() {
        return data_group_type;
    }

    public String getGroupDescription() {
        return data_group_name;
    }

    public String getExtraGroupInfo() {
        return "";
    }

    /**
     * Slot 23 holds degrees times 128, so 5120 decodes to 40.0. There is no missing check, so
     * -32768 decodes to -256.0.
     */
    public float getLatitude() {
        return (float)  buffer[23]/128.0f;
    }

    /**
     * Same scale as latitude, using slot 24. A stored value of -11520 decodes to -90.0.
     */
    public float getLongitude() {
        return (float)  buffer[24]/128.0f;
    }

    /**
     * The month is slot 25 modulo 100 and the day is slot 26 integer-divided by 100. Only the day
     * is zero-padded. Slot 18 is printed unchanged as the year, giving month/DD/year.
     */
    public String getDateString() {
        String retval;
        short i_year = buffer[18];

        int imonth = buffer[25]%100;
        int iday = buffer[26]/100;

        retval = ""+imonth+"/";
        if (iday < 10)
            retval = retval+"0";
        retval = retval + iday+"/"+i_year;

        return retval;
    }

    /**
     * Packs the same three fields as getDateString into one integer: slot 18 times 10000, plus the
     * month times 100, plus the day. The result sorts in year, month, day order.
     */
    public int getDate() {
       return buffer[18]*10000+ (buffer[25]%100)*100 + buffer[26]/100;
    }

    /**
     * The hour is slot 26 modulo 100. Slot 27 packs minutes times 100 plus seconds. For a slot 26
     * ending in 09 and slot 27 = 530, the steps give "09:05:30".
     */
    public String getTimeString() {
        String retval;

        int ihr = buffer[26]%100;
        int imin = buffer[27]/100;
        int isec = buffer[27]%100;

        retval = ""+ihr+":";
        // The zero is put in front of the whole "h:" string, which places it before the hour
        // digit: "9:" becomes "09:".
        if (ihr < 10)
            retval = "0"+retval;

        if (imin < 10)
            retval = retval+"0"+imin+":";
        else
            retval = retval+imin+":";

        if (isec < 10)
            retval = retval+"0"+isec;
        else
            retval = retval+isec;

        return retval;
    }

    /**
     * Uses the same fields as getTimeString as one number, hour times 10000 plus slot 27, so
     * 09:05:30 becomes 90530.
     */
    public int getTime() {
       return (buffer[26]%100)*10000+ buffer[27];
    }

    /**
     * Slot 29 codes are 0 sea, 1 land, 2 coast, 10 ice and 11 snow. Missing and every other code
     * read as "(invalid value)".
     */
    public String getTerrainString() {
        String retval;
        if (buffer[29] == 0)
            retval = "Sea";
        else if (buffer[29] == 1)
            retval = "Land";
        else if (buffer[29] == 2)
            retval = "Coast";
        else if (buffer[29] == 10)
            retval = "Ice";
        else if (buffer[29] == 11)
            retval = "Snow";
        else
            retval = "(invalid value)";

        return retval;
    }

    public int getTerrain() {
        return buffer[29];
    }

    public boolean hasSeaNonseaValue() {
        return true;
    }

    /**
     * Only the sea code 0 maps to 0. Land, coast, ice, snow and missing or unknown codes all map
     * to 1.
     */
    public int getSeaNonseaValue() {
       int retval = 0;

       if (getTerrain() != 0)
           retval=1;

       return retval ;
    }

    public boolean hasQCFlag() {
        return true;
    }

    /**
     * Slot 40 values of 2 or more fail. The values 0 and 1, other negatives, and the -32768
     * missing marker all pass.
     */
    public boolean getQCFlag() {
        boolean passes = true;
        if (buffer[40] >= 2)
            passes = false;

        return passes;
    }

    public boolean  hasCloudFlag() {
        return true;
    }

    /**
     * Buckets the raw slot 440 value without scaling. Zero or below gives 0, above 0 up to 20
     * gives 1, and above 20 gives 2. For example, 15 gives 1 and 35 gives 2. A stored -777 falls
     * into bucket 0, and only the exact missing marker returns -32768.
     */
    public int getCloudFlag() {
        int retval = -32768;
        if (buffer[440] != -32768) {
            float f = (float) buffer[440]/1.0f;
            if (f <= 0.0f) {
                retval = 0;
            }
            else if ((f > 0.0f && f <= 20.0f )) {
                retval = 1;
            }
            else if (f > 20.0f) {
                retval = 2;
            }
        }

        return retval;
    }

    /**
     * Reads the retrieval flag in slot 41, using the codes shown in the parameter table. Clear (0)
     * gives 0 and cloudy (32) gives 1. No-HIRS (48), N-Star (16), missing and other codes give
     * -32768.
     */
    public int getCloudFlagForNarcs() {
        int retval = -32768;
        if (buffer[41] == 0)
            retval = 0;
        else if (buffer[41] == 32)
            retval = 1;

        return retval;
      }



    public boolean hasDayNightFlag() {
        return true;
    }

    /**
     * Every value other than 0 in slot 30, including missing, counts as 1. The initial -32768 is
     * always overwritten, so the result is only ever 0 or 1.
     */
    public int getDayNightFlag() {
        int retval = -32768;

        if (buffer[30] == 0)
            retval = 0;
        else
            retval = 1;

        return retval;
    }

    /**
     * Unlike getDayNightFlag, this keeps codes other than 0 and 1 apart and labels them "(invalid
     * value)".
     */
    public String getDayNight() {
        String retval;
        if (buffer[30] == 0)
            retval = "Night";
        else if (buffer[30] == 1)
            retval = "Day";
        else
            retval = "(invalid value)";

        return retval;
    }

    /**
     * Caps slot 324 at level 40, so a stored 45 becomes 40. The -32768 missing marker is smaller
     * than 40 and passes through Math.min unchanged, which is how callers still detect it.
     */
    private int getSurfaceLevel() {
        int level = Math.min(buffer[324],40);
        return level;
    }

    /**
     * Converts the surface level to millibars using the table chosen by the new-level flag.
     * Returns -999.99f when the level is missing, so nothing is masked below it.
     */
    public float getSurfacePressure() {
        float retval = -999.99f;
        int level = getSurfaceLevel();

        // Only the exact missing marker skips the lookup. Levels are 1-based table indexes,
        // matching the i+1 that the profile loops pass for array index i.
        if (level != -32768) {
            // A fresh PressureLevels is created on each call. The table used depends on the slot
            // 11 flag, so the same level number can map to different pressures in the two schemes.
            PressureLevels plevels = new PressureLevels();
            if (usesNewPressureLevels())
                retval = plevels.getNewAtovsTempPressure(level);
            else
                retval = plevels.getPressure(level);
        }

        return retval;
    }

    /**
     * Returns [group name, surface pressure, surface temperature, terrain code]. A pressure or
     * temperature that cannot be found is reported as -32768f, not -999.99f.
     */
    public Vector getSurfaceData() {
        Vector data = new Vector(4);

        data.add(this.getGroupDescription());

        float press = getSurfacePressure();
        // Any non-positive pressure, including the -999.99f missing result, is normalised to
        // -32768f so that every missing value in this vector uses one marker.
        if (press <= 0)
            press = -32768f;
        data.add(new Float(press));

        float temp = -32768f;
        if (press != -32768f)
            temp = getRetrievedTempValue(getSurfaceLevel()-1);
        // A temperature of zero or below, including the -999.99f missing value, is reported as
        // -32768f.
        if (temp <= 0)
            temp = -32768f;
        data.add (new Float(temp));

        int terrain = getTerrain();
        data.add(new Integer(terrain));

        return data;
    }

    /**
     * Requires both slots to be present, otherwise it returns an empty string. The day is slot 19
     * modulo 100 and the month is slot 20 integer-divided by 100, printed as day/MM with only the
     * month zero-padded.
     */
    public String getForecastDateString() {
        String fdate = "";
        if (buffer[19] != -32768 &&
            buffer[20] != -32768) {
            int day = buffer[19]%100;
            int month = buffer[20]/100;
            fdate = ""+day+"/";
            if (month < 10)
                fdate = fdate+"0";
            fdate = fdate + month;
        }


        return fdate;
    }

    /**
     * Slot 436 supplies the hour count before "hr@", and the hour after it is slot 20 modulo 100.
     * Slot 436 = 6 with slot 20 ending in 12 gives "6 hr@12Z". A missing slot 436 gives "? hr @ ",
     * and a missing slot 20 leaves off the hour and the Z.
     */
    public String getForecastTimeString() {
        String ftime = "";
        short hour = buffer[436];
        if (hour != -32768)
            ftime = ""+hour+" hr@";
        else
            ftime = "? hr @ ";
        if (buffer[20] != -32768) {
            hour = (short) (buffer[20]%100);
            ftime = ftime + hour +"Z";
        }

        return ftime;
    }

    /**
     * The order of retrieval, first guess and GFS forecast matches getProfileTypes and the index
     * order of every get*Profiles array. getProfileData pairs labels and profiles by this index.
     */
    public String[] getProfileNames() {
        String[]     profile_names = new String[3];

        profile_names[0] = getGroupDescription();
        profile_names[1] = "1st Guess";
        profile_names[2] = "GFS Fcst";

        return profile_names;
    }

    /**
     * Type codes 0, 1 and 2 line up one-to-one with the names in getProfileNames.
     */
    public int[] getProfileTypes() {
        int[]        profile_types = new int[3];

        profile_types[0] = 0;
        profile_types[1] = 1;
        profile_types[2] = 2;

        return  profile_types;
    }

    /**
     * Temperature pressure table chosen by the slot 11 flag. Element i is the pressure of level
     * i+1, and the retrieved and first-guess temperature arrays are indexed the same way.
     */
    private float[] getPressureLevels() {
        PressureLevels plevels = new PressureLevels();
        float[] pressures = plevels.getNewAtovsTempPressures();

        if (!usesNewPressureLevels())
            pressures = plevels.getPressures();

        return pressures;
    }


    /**
     * Moisture counterpart of getPressureLevels. It serves the 19-level water vapor and dewpoint
     * arrays, again chosen by the slot 11 flag.
     */
    private float[] getMoisturePressureLevels() {
        PressureLevels plevels = new PressureLevels();
        float[] pressures = plevels.getNewAtovsMoisturePressures();

        if (!usesNewPressureLevels())
            pressures = plevels.getWVPressures();

        return pressures;
    }

    /**
     * Builds up to three temperature profiles in getProfileNames order. An entry is null when the
     * record has no data, or when no level survives the filters and trimProfile.
     */
    public Profile[] getTemperatureProfiles() {
        Profile[] profiles = new Profile[3];
        if (!containsData()) {
             for (int i=0;i<3;i++)
                 profiles[i]=null;
        }
        else {
            PressureLevels plevels = new PressureLevels();

            // Slot 430 stores the forecast surface pressure in tenths, so 10132 becomes 1013.2. It
            // bounds the GFS profile, while the retrieval surface from getSurfacePressure bounds
            // the other two.
            float forecast_surface_pressure = (float)buffer[430]/10.0f;
            float retrieval_surface_pressure = this.getSurfacePressure();

            String group_label = getGroupDescription();
            String fcst_time_label = getForecastDateString()+"  "
                                    +getForecastTimeString();
            profiles[0] = new Profile(0, group_label,
                                       0, Color.black,
                                       1, 0);
             // getRetrievedTemps has already set missing and below-surface levels to -999.99f, so
             // this test keeps only real values. The pressure for index i comes from the table
             // level i+1.
             float[] temperatures = getRetrievedTemps();
             for (int i=0;i<42;i++) {
                if (temperatures[i] != -999.99f) {
                   float plevel;
                   if (usesNewPressureLevels())
                      plevel = plevels.getNewAtovsTempPressure(i+1);
                   else
                      plevel = plevels.getPressure(i+1);
                   profiles[0].addItem(plevel, temperatures[i]);
                }
             }
             profiles[0].setSurfacePressure(retrieval_surface_pressure);
             // An empty profile is replaced by null, so callers test for null rather than for a
             // profile with no points.
             profiles[0].trimProfile();
             if (profiles[0].getNumberOfPoints() == 0)
                 profiles[0] = null;

            group_label = "   "+"1st Guess";
            profiles[1] = new Profile(0, group_label,
                                     0, Color.black,
                                     1, 0);
             temperatures = getRetrievedGuessTemps();
             for (int i=0;i<42;i++) {
                 // First-guess temperatures are kept only when positive, which also drops the
                 // -999.99f markers.
                 if (temperatures[i] > 0) {
                     float plevel;
                     if (usesNewPressureLevels())
                         plevel = plevels.getNewAtovsTempPressure(i+1);
                     else
                         plevel = plevels.getPressure(i+1);
                                   profiles[1].addItem(plevel, temperatures[i]);
                 }
            }
             profiles[1].setSurfacePressure(retrieval_surface_pressure);
             profiles[1].trimProfile();
             if (profiles[1].getNumberOfPoints() == 0)
                 profiles[1] = null;


            group_label = "   "+"GFS Fcst";
            profiles[2] = new Profile(0, group_label,
                                     0, Color.black,
                                     1, 0);
             temperatures = getGFSTemps();
             // The GFS temperatures cover 24 levels and are not masked by getGFSTemps. The surface
             // cut is therefore applied here: with a forecast surface of 950.0, the 1000 mb level
             // is skipped.
             for (int i=0;i<24;i++) {
                 float pressure = plevels.getGFSTempPressure(i+1);
                 if (temperatures[i] > 0 && pressure <= forecast_surface_pressure)
                         profiles[2].addItem(pressure, temperatures[i]);
             }
             profiles[2].setSurfacePressure(forecast_surface_pressure);
             profiles[2].trimProfile();
             if (profiles[2].getNumberOfPoints() == 0)
                 profiles[2] = null;

        }

        return profiles;
    }

    /**
     * Mirrors getTemperatureProfiles for dewpoints on the 19 moisture levels, with the same null
     * rules. The GFS profile gets no pressure cut inside its loop, only the forecast surface
     * passed to setSurfacePressure.
     */
    public Profile[] getDewpointProfiles() {
         Profile[] profiles = new Profile[3];
        if (!containsData()) {
             for (int i=0;i<3;i++)
                 profiles[i]=null;
        }
        else {
            PressureLevels plevels = new PressureLevels();

            float forecast_surface_pressure = (float)buffer[430]/10.0f;
            float retrieval_surface_pressure = this.getSurfacePressure();

            String group_label = getGroupDescription();
            String fcst_time_label = getForecastDateString()+"  "
                                    +getForecastTimeString();
            profiles[0] = new Profile(0, group_label,
                                       0, Color.black,
                                       1, 1);
             // Retrieved dewpoints are derived from mixing ratios. Levels 17 and 18 are always
             // missing, because getRetrievedWaterVapor forces them to -999.99f.
             float[] dewpoints = getRetrievedDewpoints();
             for (int i=0;i<19;i++) {
                if (dewpoints[i] != -999.99f) {
                   float plevel;
                   if (usesNewPressureLevels())
                       plevel = plevels.getNewAtovsMoisturePressure(i+1);
                   else
                       plevel = plevels.getWVPressure(i+1);
                   profiles[0].addItem(plevel, dewpoints[i]);
                }
             }
             profiles[0].setSurfacePressure(retrieval_surface_pressure);
             profiles[0].trimProfile();
             if (profiles[0].getNumberOfPoints() == 0)
                 profiles[0] = null;

            group_label = "   "+"1st Guess";
            profiles[1] = new Profile(0, group_label,
                                     0, Color.black,
                                     1, 1);
             dewpoints = getRetrievedGuessDewpoints();
             for (int i=0;i<19;i++) {
                 // The test "greater than -999.99f" keeps every real dewpoint, including negative
                 // ones. This differs from the first-guess temperature loop, which needs values
                 // above zero.
                 if (dewpoints[i] > -999.99f) {
                     float plevel;
                     if (usesNewPressureLevels())
                         plevel = plevels.getNewAtovsMoisturePressure(i+1);
                     else
                         plevel = plevels.getWVPressure(i+1);
                                   profiles[1].addItem(plevel, dewpoints[i]);
                 }
            }
             profiles[1].setSurfacePressure(retrieval_surface_pressure);
             profiles[1].trimProfile();
             if (profiles[1].getNumberOfPoints() == 0)
                 profiles[1] = null;

            group_label = "   "+"GFS Fcst";
            profiles[2] = new Profile(0, group_label,
                                     0, Color.black,
                                     1, 1);
             dewpoints = getGFSDewpoints();
             // getGFSDewpoints returns 17 values, so this loop covers 17 GFS levels rather than
             // 19.
             for (int i=0;i<dewpoints.length;i++) {
                 float pressure = plevels.getGFSWaterVaporPressure(i+1);
                 // Only positive GFS dewpoints are plotted. The -999.99f markers and any zero or
                 // negative values are dropped.
                 if (dewpoints[i] > 0)
                         profiles[2].addItem(pressure, dewpoints[i]);
             }
             profiles[2].setSurfacePressure(forecast_surface_pressure);
             profiles[2].trimProfile();
             if (profiles[2].getNumberOfPoints() == 0)
                 profiles[2] = null;
        }

        return profiles;
   }

    /**
     * Builds only the retrieval and first-guess mixing ratio profiles. Index 2 is set to null
     * first and stays null even when the record holds data.
     */
    public Profile[] getWaterVaporProfiles() {
        Profile[] profiles = new Profile[3];
        for (int i=0;i<profiles.length;i++)
            profiles[i] = null;

        if (containsData()) {

            PressureLevels plevels = new PressureLevels();

            float retrieval_surface_pressure = this.getSurfacePressure();
            String group_label = getGroupDescription();

            profiles[0] = new Profile(0, group_label,
                                    0, Color.black,
                                    1, 1);
            // The mixing ratios are decoded from log-scaled slots, with missing, below-surface and
            // top two levels already set to -999.99f.
            float[] mixing_ratios = this.getRetrievedWaterVapor();
            for (int i=0;i<19;i++) {
               if (mixing_ratios[i] != -999.99f) {
                   float plevel;
                   if (usesNewPressureLevels())
                       plevel = plevels.getNewAtovsMoisturePressure(i+1);
                   else
                       plevel = plevels.getWVPressure(i+1);
                  profiles[0].addItem(plevel, mixing_ratios[i]);
               }
            }
            profiles[0].setSurfacePressure(retrieval_surface_pressure);
            profiles[0].trimProfile();
            if (profiles[0].getNumberOfPoints() == 0)
                profiles[0] = null;

            group_label = "   "+"1st Guess";
            profiles[1] = new Profile(0, group_label,
                                     0, Color.black,
                                     1, 1);
            mixing_ratios = this.getRetrievedGuessWVapors();
            for (int i=0;i<19;i++) {
                // Uses the same "greater than -999.99f" test as the first-guess dewpoint loop, so
                // any decoded positive mixing ratio is kept.
                if (mixing_ratios[i] > -999.99f) {
                    float plevel;
                    if (usesNewPressureLevels())
                       plevel = plevels.getNewAtovsMoisturePressure(i+1);
                    else
                       plevel = plevels.getWVPressure(i+1);
                    profiles[1].addItem(plevel, mixing_ratios[i]);
                }
            }
            profiles[1].setSurfacePressure(retrieval_surface_pressure);
            profiles[1].trimProfile();
            if (profiles[1].getNumberOfPoints() == 0)
                 profiles[1] = null;
         }

         return profiles;
    }


    /**
     * dtype 0, 3 and 6 are temperatures for retrieval, first guess and GFS. 1, 4 and 7 are mixing
     * ratios, 2, 5 and 8 are dewpoints, and 9 or above returns -32768f. The result is interpolated
     * at desired_pressure through EdgeUtils.interpolateTemperature.
     */
    public float getDataValue(int dtype, float desired_pressure) {
       float datavalue = -32768f;

       float pressure = getSurfacePressure();
       // With a surface of 1000, a desired pressure of 850 proceeds and 1010 returns -32768f. When
       // the surface pressure is missing (-999.99f), every desired pressure is let through.
       if ((pressure == -999.99f || (desired_pressure<=pressure)) ) {

           if (dtype >= 9) {
               datavalue = -32768f;
           }
           else if (dtype == 0 || dtype == 3 ||
                   dtype == 6) {

               PressureLevels plevels = new PressureLevels();
               // The pressure table is chosen in steps: old table, then the new table if flagged,
               // then the GFS temperature table for dtype 6, which overrides both. The values
               // array is chosen the same way, so pressures and values line up.
               float[] pressures = plevels.getPressures();
               if (usesNewPressureLevels())
                   pressures = plevels.getNewAtovsTempPressures();
               if (dtype == 6)
                   pressures = plevels.getGFSTempPressures();
               float[] values = this.getRetrievedTemps();
               if (dtype == 3)
                   values = this.getRetrievedGuessTemps();
               else if (dtype == 6)
                   values = this.getGFSTemps();

               datavalue = EdgeUtils.interpolateTemperature(desired_pressure, values, pressures);
           }
           else {
               PressureLevels plevels = new PressureLevels();
               // Chosen the same way for moisture: old table, then the new one if flagged, then
               // the GFS water vapor table for dtype 7 and 8.
               float[] pressures = plevels.getWVPressures();
               if (usesNewPressureLevels())
                    pressures = plevels.getNewAtovsMoisturePressures();

               if (dtype == 7 || dtype == 8)
                   pressures = plevels.getGFSWaterVaporPressures();

               float[] values = this.getRetrievedWaterVapor();
               if (dtype == 4 || dtype == 5)
                   values = this.getRetrievedGuessWVapors();
               else if (dtype == 7 || dtype == 8)
                   values = this.getGFSWaterVapor();
               // these are mixing ratios that may be missing (-999.99f).  Convert to dewpoint
               for (int i=0;i<values.length;i++) {
                   // Each value is converted in place on the freshly built array, using the
                   // pressure at the same index. Missing entries stay -999.99f so the
                   // interpolation can skip them.
                   if (values[i] != -999.99f)
                       values[i] = EdgeUtils.convertToDewPoint(values[i], pressures[i]);
               }
               // Interpolation is done in dewpoint space. Mixing-ratio types are converted back at
               // the desired pressure, and dewpoint types 2, 5 and 8 return the interpolated
               // dewpoint as is.
               datavalue = EdgeUtils.interpolateTemperature(desired_pressure, values, pressures);
               // convert back to mixing ratio for the mixing ratio types
               if (datavalue != -32768f &&
                         (dtype == 1 || dtype == 4
                          || dtype == 7))
                   datavalue = EdgeUtils.convertToMixingRatio(desired_pressure, datavalue);
           }
       }

       return datavalue;
    }

    /** Combine profiles for vstat purposes */
     public Vector[] getDataForVstats(int dtype) {


       // Returns three vectors for retrieval, first guess and GFS, each holding [temperature
       // pressures, temperatures, moisture pressures, dewpoints]. dtype is not read. Pressures
       // below the relevant surface are replaced by -999.99f.
       Vector[] data = new Vector[3];
       data[0] = new Vector(4);
       data[1] = new Vector(4);
       data[2] = new Vector(4);

       PressureLevels plevels = new PressureLevels();
       float[] temperature_pressures = plevels.getPressures();
       float[] mixing_pressures= plevels.getWVPressures();
       float[] gfs_temp_pressures= plevels.getGFSTempPressures();
       float[] gfs_mix_pressures= plevels.getGFSWaterVaporPressures();
       if (usesNewPressureLevels()) {
           temperature_pressures = plevels.getNewAtovsTempPressures();
           mixing_pressures= plevels.getNewAtovsMoisturePressures();
       }

       // Masks pressures greater than the pressure of the retrieved surface level. When the
       // surface level is 0 or missing, this step is skipped and the retrieval pressures stay as
       // returned.
       if (this.getSurfaceLevel() > 0) { // mask levels below the retrieved surface
          // Converts the capped 1-based surface level to a pressure using the same flag-chosen
          // table as the pressure arrays above, so the comparison uses one consistent scheme.
          float retrieved_surface = plevels.getPressure(this.getSurfaceLevel());
          if (usesNewPressureLevels()) {
              retrieved_surface = plevels.getNewAtovsTempPressure(this.getSurfaceLevel());
          }
          for (int i=0;i<temperature_pressures.length;i++) {
              if (temperature_pressures[i] > retrieved_surface)
                 temperature_pressures[i] = -999.99f;
          }
          for (int i=0;i<mixing_pressures.length;i++) {
              if (mixing_pressures[i] > retrieved_surface)
                 mixing_pressures[i] = -999.99f;
          }
       }

       // GFS pressures are masked against the forecast pressure in slot 430, stored in tenths. A
       // missing slot 430 gives -3276.8, which masks every positive GFS pressure.
       float model_surface = buffer[430]/10.0f;
       for (int i=0;i<gfs_temp_pressures.length;i++) {
           if (gfs_temp_pressures[i] > model_surface)
                gfs_temp_pressures[i] = -999.99f;
       }
       for (int i=0;i<gfs_mix_pressures.length;i++) {
           if (gfs_mix_pressures[i] > model_surface)
                gfs_mix_pressures[i] = -999.99f;
       }

       // The retrieved temperature and dewpoint arrays carry their own -999.99f masking from
       // getSurfacePressure, in addition to the masked pressure arrays.
       float[] temperatures = this.getRetrievedTemps();
       float[] dewpoints = this.getRetrievedDewpoints();

       data[0].add(temperature_pressures);
       data[0].add(temperatures);
       data[0].add(mixing_pressures);
       data[0].add(dewpoints);

       temperatures = this.getRetrievedGuessTemps();
       dewpoints = this.getRetrievedGuessDewpoints();

       // The retrieval and first-guess vectors share the same two pressure arrays, so a change to
       // one array entry shows up in both vectors.
       data[1].add(temperature_pressures);
       data[1].add(temperatures);
       data[1].add(mixing_pressures);
       data[1].add(dewpoints);

       temperatures = this.getGFSTemps();
       dewpoints = this.getGFSDewpoints();

       // The GFS dewpoint array has 17 entries, so index positions beyond 16 in gfs_mix_pressures
       // have no matching value.
       data[2].add(gfs_temp_pressures);
       data[2].add(temperatures);
       data[2].add(gfs_mix_pressures);
       data[2].add(dewpoints);

       return data;
     }


    /**
     * Slots 44 to 85 hold 42 levels of temperature times 64, so 17280 decodes to 270.0. Missing
     * slots and levels whose pressure is greater than the surface pressure become -999.99f.
     */
    private float[] getRetrievedTemps() {
        float[] retrievedTemps = new float[42];
        float[] pressures = getPressureLevels();
        float surface_pressure = getSurfacePressure();

        for (int i=0; i<42; i++) {
            if (buffer[i+44] == -32768)
                retrievedTemps[i] = -999.99f;
            else 
                retrievedTemps[i] = (float) buffer[i+44]/64.0f;

            // The surface test runs after decoding, so a below-surface level is blanked even when
            // its slot holds a value. An unknown surface masks nothing.
            if (surface_pressure != -999.99f && pressures[i] > surface_pressure)
                retrievedTemps[i] = -999.99f;
        }

        return retrievedTemps;
    }
    /**
     * Decodes one level by its 0-based index with no surface masking. getSurfaceData uses it so
     * the surface level itself is never masked away.
     */
    private float getRetrievedTempValue(int i) {
        float retrievedTemps = -999.99f;

        if (buffer[i+44] != -32768)
               retrievedTemps = ((float) buffer[i+44])/64.0f;

        return retrievedTemps;
    }


    /**
     * Slots 238 to 256 hold the natural log of the mixing ratio times 1024. A stored 0 decodes to
     * 1.0, 1024 to about 2.718, and -2048 to about 0.135.
     */
    private float[] getRetrievedWaterVapor() {
        float[] retrievedTempMixingRatios = new float[19];
        float[] pressures = getMoisturePressureLevels();
        float surface_pressure = this.getSurfacePressure();

        for (int i=0;i<19;i++) {
            if (buffer[i+238] == -32768)
                retrievedTempMixingRatios[i] = -999.99f;
            else
                retrievedTempMixingRatios[i] = (float) Math.exp((double)buffer[i+238]/1024.0d);

            if (surface_pressure != -999.99f && pressures[i] > surface_pressure)
                retrievedTempMixingRatios[i] = -999.99f;
        }

        // After masking, the top two moisture levels are always forced to missing, whatever their
        // slots hold.
        retrievedTempMixingRatios[17] = -999.99f;
        retrievedTempMixingRatios[18] = -999.99f;

        return retrievedTempMixingRatios;
    }
    /**
     * Single-level form of the same log decoding, with no surface masking and no forcing of levels
     * 17 and 18.
     */
    private float getRetrievedWVapValue(int i) {
        float  retrievedTempMixingRatios = -999.99f;
        if (buffer[i+238] != -32768)
            retrievedTempMixingRatios = (float) Math.exp((double)buffer[i+238]/1024.0d);

        return retrievedTempMixingRatios;
    }



    /**
     * Derives a dewpoint at each moisture level from the mixing ratio and that level's pressure
     * through EdgeUtils.convertToDewPoint. Missing ratios stay -999.99f.
     */
    private float[] getRetrievedDewpoints() {
        float[] retrievedDewpoints = new float[19];
        float[] tempMixingRatios= getRetrievedWaterVapor();
        float[] pressures = getMoisturePressureLevels();
        float surface_pressure = this.getSurfacePressure();

        for (int i=0;i<19;i++) {
            if (tempMixingRatios[i] == -999.99f)
                retrievedDewpoints[i] = -999.99f;
            else
                retrievedDewpoints[i] = EdgeUtils.convertToDewPoint(tempMixingRatios[i], pressures[i]);

            // Repeats the surface masking on the dewpoints, so a level is missing here whenever it
            // is below the surface, even if its ratio were present.
            if (surface_pressure != -999.99f &&
                    pressures[i] > surface_pressure)
                retrievedDewpoints[i] = -999.99f;
        }
        return retrievedDewpoints;
    }
    /**
     * Slots 126 to 149 hold 24 GFS levels of temperature times 64. No surface masking happens
     * here; callers apply the forecast surface themselves.
     */
    private float[] getGFSTemps() {
        float[] gfstemps = new float[24];

        for (int i=0; i<24; i++) {
            if (buffer[i+126] == -32768)
                gfstemps[i] = -999.99f;
            else
                gfstemps[i] = (float) buffer[i+126]/64.0f;
        }

        return gfstemps;
    }

    /**
     * Slots 471 to 487 hold 17 log-scaled GFS mixing ratios, decoded like the retrieval ones. The
     * array is 19 long so it lines up with 19-level indexing, with the last two always missing.
     */
    private float[] getGFSWaterVapor() {
        float[] gfswv = new float[19];

        for (int i=0;i<17;i++) { // only 17 NCEP levels, but want 19 ATOVS  (pad last 2 as missing)
            if (buffer[i+471] == -32768)
                gfswv[i] = -999.99f;
            else
                gfswv[i] = (float) Math.exp((double)buffer[i+471]/1024.0d);

        }

        gfswv[17] = -999.99f;
        gfswv[18] = -999.99f;

        return gfswv;
    }

    /**
     * Returns only the 17 stored GFS levels. Level i+1 of the GFS water vapor pressure table is
     * used for each conversion, and missing ratios stay -999.99f.
     */
    private float[] getGFSDewpoints() {
        float[] retrievedDewpoints = new float[17]; // ignore last 2 gfs values
        float[] tempMixingRatios= getGFSWaterVapor();
        PressureLevels plevels = new PressureLevels();

        for (int i=0;i<17;i++) {
            if (tempMixingRatios[i] == -999.99f)
                retrievedDewpoints[i] = -999.99f;
            else {
               float pressure = plevels.getGFSWaterVaporPressure(i+1);
               retrievedDewpoints[i] = EdgeUtils.convertToDewPoint(tempMixingRatios[i], pressure);
            }
        }

        return retrievedDewpoints;
    }


    /**
     * Slots 330 to 371 hold 42 first-guess temperatures. They use the same times-64 scale, missing
     * marker and surface masking as getRetrievedTemps.
     */
    private float[] getRetrievedGuessTemps() {
        float[] firstGuessTemps = new float[42];
        float[] pressures = getPressureLevels();
        float surface_pressure = this.getSurfacePressure();

        for (int i=0;i<42;i++) {
            if (buffer[i+330] == -32768)
                firstGuessTemps[i] = -999.99f;
            else
                firstGuessTemps[i] = (float) buffer[i+330]/64.0f;
            if (surface_pressure != -999.99f && pressures[i] > surface_pressure)
                firstGuessTemps[i] = -999.99f;
        }


        return firstGuessTemps;
    }

    /**
     * Slots 372 to 390 hold 19 log-scaled first-guess mixing ratios. The masking matches
     * getRetrievedWaterVapor, including forcing levels 17 and 18 to missing.
     */
    private float[] getRetrievedGuessWVapors() {
        float[] firstGuessWVapors = new float[19];
        float[] pressures = getMoisturePressureLevels();
        float surface_pressure = this.getSurfacePressure();

        for (int i=0;i<19;i++) {
            if (buffer[i+372] == -32768)
                firstGuessWVapors[i] = -999.99f;
            else
                firstGuessWVapors[i] = (float) Math.exp((double)buffer[i+372]/1024.0d);

            if (surface_pressure != -999.99f && pressures[i] > surface_pressure)
                firstGuessWVapors[i] = -999.99f;
        }

        firstGuessWVapors[17] = -999.99f;
        firstGuessWVapors[18] = -999.99f;

        return firstGuessWVapors;
    }
    /**
     * Single-level decode of first-guess slot 372+i, with no masking.
     */
    private float getRetrievedGuessWVapValue(int i) {
        float firstGuessWVaporsVals = -999.99f;

        if (buffer[i+372] != -32768)
            firstGuessWVaporsVals = (float) Math.exp((double)buffer[i+372]/1024.0d);


        return firstGuessWVaporsVals;
    }

    /**
     * First-guess counterpart of getRetrievedDewpoints. It converts the first-guess mixing ratios
     * at the flag-chosen moisture pressures and masks below-surface levels.
     */
    private float[] getRetrievedGuessDewpoints() {
        float[] retrievedDewpoints = new float[19];
        float[] tempMixingRatios= getRetrievedGuessWVapors();
        float[] pressures = getMoisturePressureLevels();
        float surface_pressure = getSurfacePressure();

        for (int i=0;i<19;i++) {
            if (tempMixingRatios[i] == -999.99f)
                retrievedDewpoints[i] = -999.99f;
            else
                retrievedDewpoints[i] = EdgeUtils.convertToDewPoint(tempMixingRatios[i], pressures[i]);
            if (surface_pressure != -999.99f &&
                    pressures[i] > surface_pressure)
                retrievedDewpoints[i] = -999.99f;
        }

        return retrievedDewpoints;
    }

     /**
      * Slot 259 holds total precipitable water times 128, so 3200 gives 25.0. No missing check is
      * made, so -32768 is passed to twoDigits as -256.0.
      */
     public float getTPW() {
         return EdgeUtils.twoDigits((float)buffer[259]/128.0f);
     }


    /**
     * Returns [group name, cloud top pressure, cloud top temperature, cloud amount, aerosol flag].
     * Clear or missing codes are normalised to -32768f.
     */
    public Vector getCloudTopData() {
        Vector data = new Vector(5);

        data.add(this.getGroupDescription());

        float cloudTop = (float) buffer[439]/1.0f;
        // A cloud top of 1250 (shown as "Clear" in the parameter table) and -777 are both reported
        // as -32768f. A missing slot already holds -32768.
        if (cloudTop ==1250 || cloudTop == -777f)
            cloudTop = -32768f;
        data.add(new Float(cloudTop));

        float cloudTemp = -32768f;
        if (buffer[438] != -32768)
            cloudTemp = (float) buffer[438]/64.0f;
        // The temperature is slot 438 divided by 64. Zero and -777 after scaling are reported as
        // missing, in the same way as an absent slot.
        if (cloudTemp == 0 || cloudTemp== -777f )
            cloudTemp = -32768f;
        data.add(new Float(cloudTemp));

        // Cloud amount is the raw slot 440 value. Zero and -777 become -32768f, and a missing slot
        // is already -32768.
        float cloudAmount = (float) buffer[440]/1.0f;
        if (cloudAmount == 0 || cloudAmount== -777f)
            cloudAmount = -32768f;
        data.add(new Float(cloudAmount));

        boolean aerosol = false;
        // Any positive slot 445 counts as aerosol present. Zero, negatives, -777 and the missing
        // marker all give false.
        if (buffer[445] > 0 )
            aerosol = true;
        data.add(new Boolean(aerosol));

        return data;
    }

     /** Vector of vectors (1 per group)
      *  each vector consists of Strings (groupName, lat, lon, date, and time)
      */
    public Vector getGroupCollocationInfo() {
        // Returns an empty vector when there is no data. Otherwise it holds two rows, the
        // retrieval and the GFS forecast, which share latitude and longitude but carry their own
        // date and time strings.
        Vector v = new Vector();

        if (containsData()) {
            Vector    retri_vector = new Vector(5);

             retri_vector.add(getGroupDescription());
             retri_vector.add(""+EdgeUtils.twoDigits(getLatitude()));
             retri_vector.add(""+EdgeUtils.twoDigits(getLongitude()));
             retri_vector.add(getDateString());
             retri_vector.add(getTimeString()+" Z");
             v.add(retri_vector);
             // To get the NCEP info, we need separate vectors (because date and time are different)

             Vector   ncep_vector = new Vector(5);
             ncep_vector.add("   GFS Forecast");
             ncep_vector.add(""+EdgeUtils.twoDigits(getLatitude()));
             ncep_vector.add(""+EdgeUtils.twoDigits(getLongitude()));
             ncep_vector.add(getForecastDateString());
             ncep_vector.add(getForecastTimeString());
             v.add(ncep_vector);
        }

        return v;
    }

 /**
  * Returns one vector per profile kind, each holding [group name, label, temperature profile,
  * dewpoint profile, water vapor profile]. Null profiles are added as null. The water vapor entry
  * for GFS is always null.
  */
 public Vector[] getProfileData() {

    String groupName = getGroupDescription();

    /** fetch profile data and labels */
    String[]  profile_labels = this.getProfileNames();
    // Each of these calls builds fresh Profile objects, so rounding their pressures below does not
    // affect later calls.
    Profile[]  temperatures = this.getTemperatureProfiles();
    Profile[]  dewpoints = this.getDewpointProfiles();
    Profile[]  water_vapors = this.getWaterVaporProfiles();

    /** Standard order:  retrieval data, first guess, GFS forecast */
    Vector[] profileVector = new Vector[profile_labels.length];

     for (int i=0;i<profile_labels.length;i++) {

        profileVector[i] = new Vector(5);

        /** add groupname and profile label first */
        profileVector[i].add( groupName);
        // The retrieval label equals the group name and is renamed "Retrieval". trim removes the
        // leading spaces from the other two labels.
        if (profile_labels[i].equals(groupName))
            profile_labels[i] = "Retrieval";
        profileVector[i].add( profile_labels[i].trim());

         if (temperatures[i] != null) {
             for (int j=0;j<temperatures[i].getNumberOfPoints();j++){
                 float p = temperatures[i].getPressure(j);
                 // Truncates rather than rounds. Below 1 it keeps two decimals (0.714 gives 0.71),
                 // below 10 one decimal (5.37 gives 5.3), and otherwise a whole number (851.9
                 // gives 851). The result is written back with setPressure.
                 if (p < 1)
                     p = ((float) ((int)(p*100f)))/100f;
                 else if (p < 10)
                     p = ((float) ((int)(p*10f)))/10f;
                 else
                     p = ((float)((int)p))/1f;
                 temperatures[i].setPressure(j, p);
             }
        }

        profileVector[i].add(temperatures[i]);


         if (dewpoints[i] != null) {
             for (int j=0;j<dewpoints[i].getNumberOfPoints();j++){
                 float p = dewpoints[i].getPressure(j);
                 // Applies the same truncation rules to the dewpoint profile points.
                 if (p < 1)
                     p = ((float) ((int)(p*100f)))/100f;
                 else if (p < 10)
                     p = ((float) ((int)(p*10f)))/10f;
                 else
                     p = ((float)((int)p))/1f;
                 dewpoints[i].setPressure(j, p);
             }
        }
        /** add dewpoints */
        profileVector[i].add(dewpoints[i]);

         if (water_vapors[i] != null) {
             for (int j=0;j<water_vapors[i].getNumberOfPoints();j++){
                 float p = water_vapors[i].getPressure(j);
                 // Applies the same truncation rules to the water vapor profile points.
                 if (p < 1)
                     p = ((float) ((int)(p*100f)))/100f;
                 else if (p < 10)
                     p = ((float) ((int)(p*10f)))/10f;
                 else
                     p = ((float)((int)p))/1f;
                 water_vapors[i].setPressure(j, p);
             }
        }

        /** add water vapors */
        profileVector[i].add( water_vapors[i]);

     }
     /** return all profile labels and data */
     return profileVector;
  }

   /**
    * Starts with a blank label, the bold group name and another blank. It then adds either the
    * no-data notice or the components from the three table builders, in parameter, level and
    * brightness-temperature order.
    */
   public Vector getDataGroupData() {
     Vector datagroupData = new Vector();
     datagroupData.add(new JLabel(" "));
     String groupLabel = "<html><font size=+1><bold>"+getGroupDescription()+"</bold></font></html>";
     datagroupData.add(new JLabel(groupLabel));
     datagroupData.add(new JLabel(" "));

     // Display message if no data
     if (!contains_data) {
         datagroupData.add(new JLabel(" "));
         datagroupData.add(new JLabel("Satellite Not Available"));
         datagroupData.add(new JLabel(" "));
         datagroupData.add(new JLabel("The selected satellite was not matched to the other"));
         datagroupData.add(new JLabel("satellite/radiosondes in this collocation."));
      }
      else {
         // Each builder returns a vector of components. They are flattened one by one so the
         // caller receives a single list.
         Vector parmTbl = buildParameterTable();
         for (int i=0; i<parmTbl.size(); i++)
             datagroupData.add(parmTbl.elementAt(i));
         Vector levelTbl = buildLevelDataTable();
         for (int i=0; i<levelTbl.size(); i++)
             datagroupData.add(levelTbl.elementAt(i));
         Vector temps = buildBrightnessTemperatureTable();
         for (int i=0; i<temps.size(); i++)
             datagroupData.add(temps.elementAt(i));
      }

      return datagroupData;
   }


   /**
    * Builds a two-column name and value table from individual slots, adding blank rows as spacers.
    * Missing slots read "not available". The result is a vector holding one left-aligned white
    * panel.
    */
   private Vector buildParameterTable() {
        Vector parmTbl = new Vector();
        Vector rowValues;

            Vector rubrics = new Vector();
            rubrics.add("");
            rubrics.add("");

            Vector flatpathparms = new Vector();
                rowValues = new Vector(2);
                    rowValues.add("Quality Flag");
                    if (getQCFlag()) {
                        rowValues.add("Pass");
                    } else {
                        rowValues.add("Fail");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Satellite Number");
                    if (buffer[1] != -32768) {
                        rowValues.add(""+buffer[1]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Data Frame");
                    if (buffer[2] != -32768) {
                        rowValues.add(""+buffer[2]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Retrieval Grid Point");
                    if (buffer[22] != -32768) {
                        rowValues.add(""+buffer[22]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Beginning/Ending Orbit");
                    // Both orbit numbers must be present for the pair to be shown. Otherwise the
                    // whole row reads "not available".
                    if (buffer[3] != -32768 && buffer[4] != -32768) {
                        rowValues.add(""+buffer[3] + " / " + buffer[4]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Retrieval Date/Time");
                    // Uses the formatted date and time without a missing check, so missing slots
                    // show as their raw arithmetic.
                    rowValues.add(this.getDateString() + "   " + this.getTimeString());
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Latitude/Longitude");
                    // Repeats the times-128 latitude and longitude scaling here, but adds the
                    // missing check that getLatitude and getLongitude lack.
                    if (buffer[23] != -32768 && buffer[24] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[23]/128.0f) + " / "
                                      + EdgeUtils.twoDigits(buffer[24]/128.0f) );
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Forecast Date/Time");
                    if (buffer[19] != -32768 && buffer[20] != -32768) {
                        // Slot 19 packs a year offset in its hundreds and the day in its last two
                        // digits. The hundreds are added to 2000 and appended after the day/MM
                        // string.
                        int fyear = 2000 + buffer[19]/100;
                        rowValues.add(""+this.getForecastDateString() + "/" + fyear + "  " +
                                      this.getForecastTimeString());
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Surface Elevation");
                    if (buffer[10] != -32768) {
                        rowValues.add(""+buffer[10] + " m");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Spot Confidence");
                    if (buffer[21] != -32768) {
                        rowValues.add(""+buffer[21]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Precip Flag");
                    // Precip codes are 0 for no precipitation and 1 for precipitating. Any other
                    // value, including missing, reads "not available".
                    if(buffer[28] == 0) {
                        rowValues.add("No Precip");
                    } else if (buffer[28] == 1) {
                        rowValues.add("Precipitating");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Terrain Type");
                    rowValues.add(this.getTerrainString());
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Day/Night Flag");
                    if (buffer[30] == 0) {
                        rowValues.add("Night");
                    } else if (buffer[30] == 1) {
                        rowValues.add("Day");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Test/Production Version Number");
                    if (buffer[31] != -32768) {
                        rowValues.add(""+buffer[31]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Processing Flag");
                    if (buffer[32] != -32768) {
                        rowValues.add(""+buffer[32]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Geographic Bin Number");
                    if (buffer[35] != -32768) {
                        rowValues.add(""+buffer[35]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Solar Zenith Angle");
                    if (buffer[33] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[33]/128.0f)+ " deg");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Satellite Zenith Angle");
                    if (buffer[34] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[34]/128.0f)+ " deg");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Solar Azimuth Angle");
                    if (buffer[36] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[36]/128.0f)+ " deg");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("HIRS Spot Number");
                    if (buffer[37] != -32768) {
                        rowValues.add(""+buffer[37]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Orbital Node");
                    // Node code 0 is ascending and 1 is descending. Every other value reads "not
                    // available".
                    if (buffer[38] == 0) {
                        rowValues.add("Ascending");
                    } else if (buffer[38] == 1) {
                        rowValues.add("Descending");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Superadiabatic Flag");
                    if (buffer[39] != -32768) {
                        rowValues.add(""+buffer[39]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Observation Quality");
                    if (buffer[40] != -32768) {
                        rowValues.add(""+buffer[40]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("AMSU-A BT Sigma Flag");
                    // Sigma flag 0 passes and 1 fails. The MHS row below uses slot 6 with the same
                    // codes.
                    if (buffer[5] == 0) {
                        rowValues.add("Pass");
                    } else if (buffer[5] == 1) {
                        rowValues.add("Fail");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("MHS BT Sigma Flag");
                    if (buffer[6] == 0) {
                        rowValues.add("Pass");
                    } else if (buffer[6] == 1) {
                        rowValues.add("Fail");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Retrieval Flag");
                    // Retrieval flag codes are 0 clear, 32 cloudy, 48 no HIRS and 16 N-Star.
                    // getCloudFlagForNarcs maps only the first two.
                    if (buffer[41] == 0) {
                        rowValues.add("Clear");
                    } else if (buffer[41] == 32) {
                        rowValues.add("Cloudy");
                    } else if (buffer[41] == 48) {
                        rowValues.add("No HIRS");
                    } else if (buffer[41] == 16) {
                        rowValues.add("N-Star");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Filter Test Value");
                    if (buffer[42] != -32768) {
                        rowValues.add(""+buffer[42]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Channel Combination Flag");
                    if (buffer[43] != -32768) {
                        rowValues.add(""+buffer[43]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Tropopause Temperature");
                    // Tropopause temperature uses the times-64 temperature scale. Tropopause
                    // pressure in the next row is shown unscaled with one digit.
                    if (buffer[257] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[257]/64.0f)+ " deg K");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Tropopause Pressure");
                    if (buffer[258] != -32768) {
                        rowValues.add(""+EdgeUtils.oneDigit(buffer[258]/1.0f)+ " mb");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Total Precip Water");
                    if (buffer[259] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[259]/128.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                // Fifteen layer precipitable water values in slots 260 to 274, times 128. The
                // label appears only on the first row, so the rows read as one block.
                for (int i=0; i<15; i++) {
                rowValues = new Vector(2);
                    if (i==0) rowValues.add("Layer Precip Water");
                    else rowValues.add(" ");
                    if (buffer[260+i] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[260+i]/128.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                }
                // Fifteen layer mean virtual temperatures in slots 275 to 289, times 64, using the
                // same single-label block layout.
                for (int i=0; i<15; i++) {
                rowValues = new Vector(2);
                    if (i==0) rowValues.add("Layer Mean Virt Temp");
                    else rowValues.add(" ");
                    if (buffer[275+i] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[275+i]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                }
                // Twenty layer thicknesses in slots 290 to 309, shown unscaled as floats, so 5640
                // shows as 5640.0.
                for (int i=0; i<20; i++) {
                rowValues = new Vector(2);
                    if (i==0) rowValues.add("Layer Thicknesses");
                    else rowValues.add(" ");
                    if (buffer[290+i] != -32768) {
                        rowValues.add(""+buffer[290+i]/1.0f);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                }
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Sea Surface Temperature");
                    if (buffer[322] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[322]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Derived Skin Temp");
                    if (buffer[323] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[323]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Surface Model Level");
                    String surfaceLevelStr = "not available";
                    // Shows the raw slot 324, not capped at 40 as getSurfaceLevel does. The
                    // pressure in brackets comes from the same flag-chosen temperature table.
                    if (buffer[324] != -32768) {
                        surfaceLevelStr = ""+buffer[324];
                        PressureLevels plevels = new PressureLevels();
                        if (this.usesNewPressureLevels())
                            surfaceLevelStr += "  ("+plevels.getNewAtovsTempPressure(buffer[324]) + " mb)";
                        else
                           surfaceLevelStr += "  ("+plevels.getPressure(buffer[324]) + " mb)";
                    }
                    rowValues.add(surfaceLevelStr);
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Retrieved Surface Temp");
                    if (buffer[325] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[325]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("WVapor Corr HIRS Chan 8");
                    if (buffer[326] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[326]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Surf Temp Est HIRS Chan 8");
                    if (buffer[327] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[327]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Surf Temp Est HIRS Chan 18");
                    if (buffer[328] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[328]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Surf Temp Est HIRS Chan 19");
                    if (buffer[329] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[329]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("NCEP Fcst Potential Temp");
                    if (buffer[426] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[426]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("NCEP Fcst Rel Humidity");
                    if (buffer[427] != -32768) {
                        // Relative humidity uses a scale of 256, unlike the times-64 temperatures
                        // around it.
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[427]/256.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("NCEP Fcst Surface Temp");
                    if (buffer[428] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[428]/64.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Adj NCEP Fcst Surf Pressure");
                    // Both surface pressure rows are stored in tenths, like the forecast pressure
                    // that bounds the GFS profiles.
                    if (buffer[429] != -32768) {
                         rowValues.add(""+EdgeUtils.oneDigit(buffer[429]/10.0f) + " mb");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Forecast Pressure");
                    if (buffer[430] != -32768) {
                        rowValues.add(""+EdgeUtils.oneDigit(buffer[430]/10.0f) + " mb");
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Pot Temp time - Fcst Time");
                    if (buffer[431] != -32768) {
                        rowValues.add(""+buffer[431]/100.0f);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Time Diff (Sat - Fcst)");
                    if (buffer[435] != -32768) {
                        rowValues.add(""+buffer[435]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Stability Fcst Increment");
                    if (buffer[436] != -32768) {
                        rowValues.add(""+buffer[436]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Stability Departure");
                    if (buffer[432] != -32768) {
                        // The three departure values in slots 432 to 434 share a scale of 512.
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[432]/512.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Lower Departure");
                    if (buffer[433] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[433]/512.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Upper Departure");
                    if (buffer[434] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[434]/512.0f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Cloud Liquid Water");
                    if (buffer[437] != -32768) {
                        rowValues.add(""+buffer[437]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Cloud Top Temperature");
                    if (buffer[438] != -32768) {
                        // Zero after scaling reads "Clear" and -777 reads "Missing". Other values
                        // are shown to two digits.
                        float val = buffer[438]/64.0f;
                        if (val == 0) {
                            rowValues.add("Clear");
                        } else if (val == -777) {
                            rowValues.add("Missing");
                        } else {
                            rowValues.add(""+EdgeUtils.twoDigits(val));
                        }
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Cloud Top Pressure");
                    if (buffer[439] != -32768) {
                        // Cloud top pressure 1250 is the clear code and -777 the missing code.
                        // getCloudTopData maps both to -32768.
                        if (buffer[439] == 1250) {
                            rowValues.add("Clear");
                        } else if (buffer[439] == -777) {
                            rowValues.add("Missing");
                        } else {
                            rowValues.add(""+buffer[439]);
                        }
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Cloud Amount");
                    if (buffer[440] != -32768) {
                        // Cloud amount is shown here divided by 100, so 2550 reads 25.5, while
                        // getCloudFlag and getCloudTopData use the raw slot.
                        float val = buffer[440]/100.0f;
                        if (val == 0) {
                            rowValues.add("Clear");
                        } else if (val == -777) {
                            rowValues.add("Missing");
                        } else {
                            rowValues.add(""+EdgeUtils.twoDigits(val));
                        }
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Aerosol Amount");
                    if (buffer[445] != -32768) {
                        // Aerosol amount uses the same divide-by-100 scale, with -777 shown as
                        // "Missing" and no clear case.
                        float val = buffer[445]/100.0f;
                        if (val == -777) {
                            rowValues.add("Missing");
                        } else {
                            rowValues.add(""+EdgeUtils.twoDigits(val));
                        }
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Total Ozone");
                    if (buffer[441] != -32768) {
                        rowValues.add(""+buffer[441]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("TPW (300mb to 500mb)");
                    if (buffer[442] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[442]/128f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("TPW (500mb to 700mb)");
                    if (buffer[443] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[443]/128f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("TPW (700mb to 1000mb)");
                    if (buffer[444] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[444]/128f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Polar Redundancy Flag");
                    if (buffer[446] != -32768) {
                        rowValues.add(""+buffer[446]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Outgoing Longwave Radiation");
                    if (buffer[447] != -32768) {
                        rowValues.add(""+EdgeUtils.oneDigit(buffer[447]/10f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Layer Cooling Rate (10mb to 240mb)");
                    if (buffer[448] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[448]/1000f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Layer Cooling Rate (240mb to 500mb)");
                    if (buffer[449] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[449]/1000f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Layer Cooling Rate (500mb to 700mb)");
                    if (buffer[450] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[450]/1000f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Layer Cooling Rate (700mb to 1000mb)");
                    if (buffer[451] != -32768) {
                        rowValues.add(""+EdgeUtils.twoDigits(buffer[451]/1000f));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Cloud Comparison Flag");
                    if (buffer[452] != -32768) {
                        rowValues.add(""+buffer[452]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Library Search Closeness (pho)");
                    if (buffer[453] != -32768) {
                        rowValues.add(""+buffer[453]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Superadiabatic Level");
                    if (buffer[454] != -32768) {
                        rowValues.add(""+buffer[454]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("HIRS/AMSU-A Gross Temp Flag");
                    if (buffer[455] != -32768) {
                        rowValues.add(""+buffer[455]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Channel Avail Flags (HIRS 1-16)");
                    if (buffer[456] != -32768) {
                        // toBinaryString works on the int value, so a negative short is
                        // sign-extended to 32 ones-led bits. Padding to 32 and taking
                        // substring(16) keeps exactly the low 16 bits: 5 gives "0000000000000101"
                        // and -1 gives sixteen ones.
                        String binStr = Integer.toBinaryString(buffer[456]);
                        int len = binStr.length();
                        for (int ii=len; ii<32; ii++)
                            binStr = "0"+binStr;
                        rowValues.add(""+binStr.substring(16));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Chan Avail Flags (H17-20, A1-12)");
                    if (buffer[457] != -32768) {
                        // Same 16-bit rendering for the second channel-availability word. The
                        // leftmost character is bit 15.
                        String binStr = Integer.toBinaryString(buffer[457]);
                        int len = binStr.length();
                        for (int ii=len; ii<32; ii++)
                            binStr = "0"+binStr;
                        rowValues.add(""+binStr.substring(16));
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

                rowValues = new Vector(2);
                    rowValues.add("Chan Avail Flags (A13-15, B1-5)");
                    if (buffer[458] != -32768) {
                        // Same 16-bit rendering for the third channel-availability word.
                        String binStr = Integer.toBinaryString(buffer[458]);
                        int len = binStr.length();
                        for (int ii=len; ii<32; ii++)
                            binStr = "0"+binStr;
                        rowValues.add(""+binStr.substring(16));

                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add(" ");
                    rowValues.add(" ");
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Collocated AMSU-B Spot Number");
                    if (buffer[459] != -32768) {
                        rowValues.add(""+buffer[459]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);
                rowValues = new Vector(2);
                    rowValues.add("Ozone Quality Flag");
                    if (buffer[470] != -32768) {
                        rowValues.add(""+buffer[470]);
                    } else {
                        rowValues.add("not available");
                    }
                flatpathparms.add(rowValues);

            // Both header names are empty strings, so the table shows no usable header.
            // Auto-resize is turned off so that EdgeUtils can set column widths from content.
            JTable table1 = new JTable(flatpathparms,rubrics);
            table1.setShowHorizontalLines(false);
            table1.setShowVerticalLines(false);
            table1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            EdgeUtils.adjustTableColumnPreferredWidths(table1, 10);

            // FlowLayout.LEFT keeps the table at its preferred width against the left edge instead
            // of stretching it.
            JPanel panel1 = new JPanel();
            panel1.setBackground(java.awt.Color.white);
            panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
            panel1.add(table1);
            parmTbl.add(panel1);

     return parmTbl;
   }


    /**
     * Builds a level-by-level table over the union of the retrieval pressure levels and 24
     * standard GFS levels. It shows temperatures and mixing ratios read straight from the slots,
     * without surface masking.
     */
    public Vector buildLevelDataTable() {
        Vector levelTbl = new Vector();
        JLabel label;
        // Blank line
        label = new JLabel(" ");
        levelTbl.add(label);
        // Header
        String data = "<html><font size=+1><bold>Level Data</bold></font></html>";
            label = new JLabel(data.toString());
            levelTbl.add(label);


      // Vector.contains compares with Float.equals, so a standard level is added only when no
      // retrieval level has exactly the same float value. Sorting puts the smallest pressure, the
      // top of the profile, first.
      float[] pressures = getPressureLevels();
      float[] level_pressures = {10.0f,20.0f,30.0f,50.0f,70.0f,100.0f,150.0f,200.0f,250.0f,300.0f,350.0f,400.0f,450.0f,
                                 500.0f,550.0f,600.0f,650.0f,700.0f,750.0f,800.0f,850.0f,900.0f,950.0f,1000.0f};
      Vector all_pressures = new Vector();
      for (int i=0;i<pressures.length;i++)
             all_pressures.add(new Float(pressures[i]));
      for (int i=0;i<level_pressures.length;i++) {
         Float new_val = new Float(level_pressures[i]);
         if (!all_pressures.contains(new_val))
             all_pressures.add(new_val);
      }
      float[] all_levels = new float[all_pressures.size()];
      for (int i=0;i<all_pressures.size();i++) {
         all_levels[i] = ((Float) all_pressures.elementAt(i)).floatValue();
      }
      Arrays.sort(all_levels);
      Vector headerVector = new Vector();
          headerVector.add("Pressure");
          headerVector.add("Retrieved\nTemperature");
          headerVector.add("First Guess\nTemperature");
          headerVector.add("GFS Fcst\nTemperature");
          headerVector.add("Water Vapor\nMixing Ratio");
          headerVector.add("First Guess\nWVMR");
          headerVector.add("GFS Fcst\nWVMR");


      Vector rowVector = new Vector();

        for (int ii=0; ii<all_levels.length; ii++) {
            Vector valsRow = new Vector(7);
            // Both indexes stay -32768 when the row's pressure is absent from that table. The
            // columns for that source are then left blank.
            int retr_index = -32768;
            int gfs_index = -32768;
            // Exact float equality is needed to find the row's position, so only pressures copied
            // unchanged from a table match.
            for (int j=0;j<pressures.length;j++) {
                 if (all_levels[ii] == pressures[j])
                     retr_index = j;
             }
             for (int j=0;j<level_pressures.length;j++) {
                 if (all_levels[ii] == level_pressures[j])
                     gfs_index = j;
             }


            valsRow.add(""+EdgeUtils.oneDigit(all_levels[ii]));
            // Retrieved and first-guess temperatures come from slots 44 and 330 plus the retrieval
            // index. GFS temperatures come from slot 126 plus the standard-level index, all times
            // 64.
            if (retr_index != -32768 && buffer[44+retr_index] != -32768) {
                valsRow.add(""+EdgeUtils.twoDigits(((float)buffer[44+retr_index])/64.0f));
            } else {
                valsRow.add(" ");
            }
            if (retr_index != -32768 && buffer[330+retr_index] != -32768) {
                valsRow.add(""+EdgeUtils.twoDigits(((float)buffer[330+retr_index])/64.0f));
            } else {
                valsRow.add(" ");
            }
            if (gfs_index != -32768 && buffer[126+gfs_index] != -32768) {
                valsRow.add(""+EdgeUtils.twoDigits(((float)buffer[126+gfs_index])/64.0f));
            } else {
                valsRow.add(" ");
            }
            // The offset 215 is 238 minus 23, so retrieval index 23 reads slot 238. The ii >= 23
            // test looks at the row's position in the sorted list, not at the retrieval index.
            if (ii>= 23 && retr_index != -32768 &&
                                  buffer[215+retr_index] != -32768) { // mixing ratios start at buffer index 238
                valsRow.add(""+EdgeUtils.fourDigits((float)
                            Math.exp((double)buffer[215+retr_index]/1024.0f)));
            } else {
                valsRow.add(" ");
            }
            // The offset 349 is 372 minus 23, so retrieval index 23 reads the first stored
            // first-guess mixing ratio, under the same sorted-row test.
            if (ii>= 23 && retr_index != -32768 &&
                                  buffer[349+retr_index] != -32768) { // first guess mixing ratios start at buffer index 372
                valsRow.add(""+EdgeUtils.fourDigits((float)
                           Math.exp((double)buffer[349+retr_index]/1024.0f)));
            } else {
                valsRow.add(" ");
            }
            // 464 is 471 minus 7, so gfs_index 7 (200 mb) reads buffer[471], as in
            // getGFSWaterVapor. The first seven standard levels never show a GFS mixing ratio.
            if (gfs_index >= 7 && gfs_index != -32768 &&
                                  buffer[464+gfs_index] != -32768) { // GFS mixing ratios start at buffer index 471
                // buffer 464 equivalent to NCEP one-based level 8 == zero based level 7
                valsRow.add(""+EdgeUtils.fourDigits((float)
                           Math.exp((double)buffer[464+gfs_index]/1024.0f)));
            } else {
                valsRow.add(" ");
            }
            rowVector.add(valsRow);
        }
        // The header strings contain "\n". Each column is given a MultiLineHeaderRenderer before
        // the widths are adjusted.
        JTable table4 = new JTable(rowVector,headerVector);
        table4.setShowHorizontalLines(true);
        table4.setShowVerticalLines(true);
        table4.setGridColor(java.awt.Color.gray);
        table4.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Use the MultiLineHeaderRenderer to render the column headers
        MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
        Enumeration enum1 = table4.getColumnModel().getColumns();
        while (enum1.hasMoreElements()) {
            ((TableColumn)enum1.nextElement()).
                  setHeaderRenderer(renderer);
        }
        EdgeUtils.adjustTableColumnPreferredWidths(table4, 5);
        JPanel panel3 = new JPanel();
        panel3.setBackground(java.awt.Color.white);
        panel3.setLayout(new BorderLayout());
        // A JTable shows its header automatically only inside a JScrollPane, so the header is
        // placed at the top of a BorderLayout panel by hand.
        panel3.add(table4.getTableHeader(),BorderLayout.PAGE_START);
        panel3.add(table4,BorderLayout.CENTER);

        // The outer FlowLayout.LEFT panel stops the BorderLayout panel from being stretched to the
        // full width.
        JPanel panel4 = new JPanel();
        panel4.setBackground(java.awt.Color.white);
        panel4.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel4.add(panel3);
        levelTbl.add(panel4);

        return levelTbl;
    }

    /**
     * Lists 20 HIRS, 15 AMSU-A and 5 MHS channels, separated by blank rows. The columns are
     * limb-corrected, non-limb-corrected, first-guess and shrunk brightness temperatures, each
     * times 64, and missing cells are left blank.
     */
    public Vector buildBrightnessTemperatureTable() {
        Vector btempTbl = new Vector();
        JLabel label;
        // Blank line
        label = new JLabel(" ");
        btempTbl.add(label);
        // Header
        String data = "<html><font size=+1><bold>Brightness Temperatures</bold></font></html>";
            label = new JLabel(data.toString());
            btempTbl.add(label);

        Vector headerVector = new Vector();
            headerVector.add("Level");
            headerVector.add("Limb Corr\nBTemp");
            headerVector.add("Non-Limb Corr\nBTemp");
            headerVector.add("First Guess\nBTemp");
            headerVector.add("Shrunk\nBTemp");
        Vector rowVector;

        String hirs[] = {"HIRS 1","HIRS 2","HIRS 3","HIRS 4","HIRS 5",
                 "HIRS 6","HIRS 7","HIRS 8","HIRS 9","HIRS 10",
                 "HIRS 11","HIRS 12","HIRS 13","HIRS 14","HIRS 15",
                 "HIRS 16","HIRS 17","HIRS 18","HIRS 19","HIRS 20"};

         rowVector = new Vector();

         for (int ii=0; ii<20; ii++) {
             Vector valsRow = new Vector(5);
             valsRow.add(hirs[ii]);
             // HIRS channel ii reads slots 86, 161, 391 and 500 plus ii for the four columns.
             if (buffer[ii+86] != -32768) {
                valsRow.add(""+ EdgeUtils.twoDigits((float)buffer[ii+86]/64.0f));
             } else {
                valsRow.add(" ");
             }
             if (buffer[ii+161] != -32768) {
                 valsRow.add(""+EdgeUtils.twoDigits((float)buffer[ii+161]/64.0f));
             } else {
                valsRow.add(" ");
             }
             if (buffer[ii+391] != -32768) {
               valsRow.add(""+EdgeUtils.twoDigits((float)buffer[ii+391]/64.0f));
             } else {
                valsRow.add(" ");
             }
             if (buffer[ii+500] != -32768) {
               valsRow.add(""+EdgeUtils.twoDigits((float)buffer[ii+500]/64.0f));
             } else {
                valsRow.add(" ");
             }
             rowVector.add(valsRow);
         }
         // Blank row separating the HIRS block from the AMSU-A block.
         Vector valsRow = new Vector(5);
             valsRow.add(" ");
             valsRow.add(" ");
             valsRow.add(" ");
             valsRow.add(" ");
             valsRow.add(" ");
          rowVector.add(valsRow);

         String amsua[] = {"AMSU-A 1","AMSU-A 2","AMSU-A 3","AMSU-A 4","AMSU-A 5","AMSU-A 6","AMSU-A 7",
                           "AMSU-A 8","AMSU-A 9","AMSU-A 10","AMSU-A 11","AMSU-A 12","AMSU-A 13","AMSU-A 14",
                           "AMSU-A 15"};


          for (int ii=0; ii<15; ii++) {
              Vector valsRow2 = new Vector(5);
              valsRow2.add(amsua[ii]);
              // AMSU-A channel ii reads slots 106, 181, 411 and 520 plus ii.
              if (buffer[ii+106] != -32768) {
                 valsRow2.add(""+ EdgeUtils.twoDigits((float)buffer[ii+106]/64.0f));
              } else {
                 valsRow2.add(" ");
              }
              if (buffer[ii+181] != -32768) {
                valsRow2.add(""+EdgeUtils.twoDigits((float)buffer[ii+181]/64.0f));
              } else {
                 valsRow2.add(" ");
              }
              if (buffer[ii+411] != -32768) {
                valsRow2.add(""+EdgeUtils.twoDigits((float)buffer[ii+411]/64.0f));
              } else {
                 valsRow2.add(" ");
              }
              if (buffer[ii+520] != -32768) {
                valsRow2.add(""+EdgeUtils.twoDigits((float)buffer[ii+520]/64.0f));
             } else {
                 valsRow2.add(" ");
             }
              rowVector.add(valsRow2);
          }
          // Blank row separating the AMSU-A block from the MHS block.
          valsRow = new Vector(5);
              valsRow.add(" ");
              valsRow.add(" ");
              valsRow.add(" ");
              valsRow.add(" ");
              valsRow.add(" ");
          rowVector.add(valsRow);
          String mhs[] = {"MHS 1","MHS 2","MHS 3","MHS 4","MHS 5"};

          for (int ii=0; ii<5; ii++) {
              Vector valsRow3 = new Vector(5);
              valsRow3.add(mhs[ii]);
              // MHS channel ii reads slots 460 and 465 plus ii for the first two columns, and 535
              // plus ii for the shrunk column.
              if (buffer[ii+460] != -32768) {
                valsRow3.add(""+EdgeUtils.twoDigits((float)buffer[ii+460]/64.0f));
              } else {
                 valsRow3.add(" ");
              }
              if (buffer[ii+465] != -32768) {
                valsRow3.add(""+EdgeUtils.twoDigits((float)buffer[ii+465]/64.0f));
             } else {
                 valsRow3.add(" ");
             }
              // The first-guess column starts at MHS 3, reading slots 310 to 312. Channels 1 and 2
              // are always blank here.
              if (ii>=2 && buffer[ii+308] != -32768) {
                valsRow3.add(""+EdgeUtils.twoDigits((float)buffer[ii+308]/64.0f)); // no first guess for MHS 1-2
              } else {
                  valsRow3.add(" ");
              }
              if (buffer[ii+535] != -32768) {
                valsRow3.add(""+EdgeUtils.twoDigits((float)buffer[ii+535]/64.0f));
              } else {
                 valsRow3.add(" ");
              }
              rowVector.add(valsRow3);
          }
          // Built like the level table: multi-line header renderer, content-based widths, and the
          // header placed by hand at the top of a BorderLayout panel.
          JTable table5 = new JTable(rowVector,headerVector);
          table5.setShowHorizontalLines(true);
          table5.setShowVerticalLines(true);
          table5.setGridColor(java.awt.Color.gray);
          table5.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
          // Use the MultiLineHeaderRenderer to render the column headers
        MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
        Enumeration enum1 = table5.getColumnModel().getColumns();
        while (enum1.hasMoreElements()) {
            ((TableColumn)enum1.nextElement()).
                  setHeaderRenderer(renderer);
        }
          EdgeUtils.adjustTableColumnPreferredWidths(table5, 5);
          JPanel panel5 = new JPanel();
          panel5.setBackground(java.awt.Color.white);
          panel5.setLayout(new BorderLayout());
          panel5.add(table5.getTableHeader(),BorderLayout.PAGE_START);
          panel5.add(table5,BorderLayout.CENTER);

          JPanel panel1 = new JPanel();
          panel1.setBackground(java.awt.Color.white);
          panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
          panel1.add(panel5);
          btempTbl.add(panel1);

          return btempTbl;
    }



}
