/*
 * Wraps one 500-slot array of 16-bit values as a DataGroup record, with -32768 marking a missing
 * slot, and turns fixed slots into scaled values, pressure-level profiles and Swing display
 * components. addDataBuffer must run, directly or through the three-argument constructor, before
 * any slot reader, because every such reader indexes buffer. The profile builders pair per-level
 * slot blocks with PressureLevels pressures. They mask levels whose pressure exceeds the surface
 * pressure derived from the surface model level slot, and return the retrieval at index 0 and the
 * first guess at index 1. getDataGroupData assembles a header plus the parameter, level and
 * brightness temperature tables, or a not-available message when every slot was missing. Missing
 * values appear as -999.99f inside the private helpers, and as -32768 in getSurfaceData,
 * getCloudTopData, getDataValue and the cloud flag getters.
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

public class Atovs1000Record extends DataGroup {

    /**
     * Private copy of the record's 500 slots, filled only by addDataBuffer; it stays null after
     * the two- and zero-argument constructors, so every slot reader needs addDataBuffer first.
     */
    private short[] buffer;
    /**
     * Stored as given and returned unchanged by getGroupType; nothing in this class interprets it.
     */
    private int data_group_type;
    /**
     * Display name used as the satellite name in profiles, tables and collocation info;
     * getProfileData compares against it to relabel the retrieval entry.
     */
    private String data_group_name;
    /**
     * True once addDataBuffer finds at least one slot that is not -32768; the profile getters,
     * getGroupCollocationInfo and getDataGroupData take their empty or not-available path when it
     * is false.
     */
    private boolean contains_data;


    /**
     * Name and type are set before the copy; addDataBuffer sets contains_data itself, so no
     * separate initialisation is needed here.
     */
    public Atovs1000Record(short[] b, String name, int groupType) {
        data_group_name = name;
        data_group_type = groupType;
        addDataBuffer(b);
    }


    /**
     * Builds a record with no slots: containsData already reports false, but buffer stays null
     * until addDataBuffer is called.
     */
    public Atovs1000Record(String name, int groupType) {
        contains_data = false;
        data_group_name = name;
        data_group_type = groupType;
    }


    /**
     * Leaves the name null and the type 0; only containsData is usable before addDataBuffer.
     */
    public Atovs1000Record() {
        contains_data = false;
    }


    /**
     * Copies exactly the first 500 entries of b into a new array, so later changes to b do not
     * reach this record and any earlier buffer is replaced. b must hold at least 500 entries or
     * the loop throws ArrayIndexOutOfBoundsException; entries past index 499 are ignored, and a
     * null b throws NullPointerException.
     */
    public void addDataBuffer(short[] b) {

        // Reset first so that reusing the record with an all-missing buffer reports no data.
        contains_data = false;

        buffer = new short[500];

        for (int j = 0; j < 500; j++) {
            buffer[j] = b[j];
            // One slot other than -32768 is enough: 499 missing slots plus buffer[0] = 7 still
            // gives true.
            if (buffer[j] != -32768) {
                contains_data = true;
            }
        }
    }


    public boolean containsData() {
        return contains_data;
    }


    /**
     * Returns an int indicating what type of data were used to
     * create this data group.
     */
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
     * Slot 23 is in 1/128 units, so 5120 gives 40.0; a missing slot is not checked here and gives
     * -256.0.
     */
    public float getLatitude() {
        return (buffer[23] / 128.0f);
    }


    /**
     * Same 1/128 scaling on slot 24, e.g. -11520 gives -90.0.
     */
    public float getLongitude() {
        return (buffer[24] / 128.0f);
    }


    /**
     * Builds month/day/year: slot 18 is the year, the month is the last two decimal digits of slot
     * 25, and the day is the upper digits of slot 26, whose last two digits are the hour read by
     * getTimeString. Only the day is zero-padded, so slots 2005, 712 and 1514 give 12/15/2005, and
     * a slot 26 of 314 gives 12/03/2005.
     */
    public String getDateString() {
        short year = buffer[18];
        int month = (buffer[25] % 100);
        int date = (buffer[26] / 100);

        String monthString = month + "/";
        if (date < 10)
            monthString += "0";
        monthString += date;
        monthString += "/" + year;

        return monthString;

    }


    /**
     * Packs the same three fields as getDateString into yyyymmdd: year 2005, month 12 and day 15
     * give 20050000 + 1200 + 15 = 20051215. The short is promoted to int before the multiply, so
     * four-digit years do not overflow.
     */
    public int getDate() {
        return (buffer[18] * 10000 + (buffer[25] % 100) * 100 +
               (buffer[26] / 100));
    }


    /**
     * The hour is the last two digits of slot 26, and slot 27 packs minute*100 + second. Slots
     * 1504 and 507 therefore give hour 4, minute 5, second 7 and the string 04:05:07.
     */
    public String getTimeString() {
        int hour = buffer[26] % 100;
        int minute = buffer[27] / 100;
        int second = buffer[27] % 100;

        String timeString = hour + ":";

        // The hour's leading zero is prepended after the colon was already appended, which still
        // yields a two-digit hour.
        if (hour < 10)
            timeString = "0" + timeString;
        if (minute < 10)
            timeString += "0" + minute + ":";
        else
            timeString += minute + ":";
        if (second < 10)
            timeString += "0" + second;
        else
            timeString += second;

        return timeString;
    }


    /**
     * Returns hhmmss as an int by scaling the hour and adding slot 27 unchanged, since that slot
     * already packs minute*100 + second: hour 14 with slot 3007 gives 143007.
     */
    public int getTime() {
        return ((buffer[26] % 100) * 10000 + buffer[27]);
    }


    public String getTerrainString() {
        String terrainString;

        // Only codes 0, 1, 2, 10 and 11 are named; the missing value and any other code get the
        // invalid label.
        if (buffer[29] == 0)
            terrainString = "Sea";
        else if (buffer[29] == 1)
            terrainString = "Land";
        else if (buffer[29] == 2)
            terrainString = "Coast";
        else if (buffer[29] == 10)
            terrainString = "Ice";
        else if (buffer[29] == 11)
            terrainString = "Snow";
        else
            terrainString = "(invalid value)";

        return terrainString;
    }


    public int getTerrain() {
        return (int)buffer[29];
    }


    public boolean hasSeaNonseaValue() {
        return true;
    }


    /**
     * Collapses terrain to 0 for code 0 (Sea) and to 1 for everything else, including land, coast,
     * ice, snow, unknown codes and the missing value.
     */
    public int getSeaNonseaValue() {
        int n = 0;

        if (getTerrain() != 0)
            n = 1;

        return n;
    }


    public boolean hasQCFlag() {
        return false;
    }


    /**
     * hasQCFlag reports false while this getter still returns true, so the quality row in
     * buildParameterTable always reads Pass.
     */
    public boolean getQCFlag() {
        return true;
    }


    public boolean hasCloudFlag() {
        return true;
    }


    public int getCloudFlag() {
        /*
                Cloud Flag (0 = clear; 1 = partially; 2 = cloudy)
                cloud amount <= 0, clear
                0 < cloud amount <= 20, partially
                cloud amount > 20, cloudy
        */

        int cloudFlag = -32768;

        // A missing slot skips classification and -32768 is returned. Any other raw value is used
        // unscaled, so -777 and 0 count as clear, 15 as partially and 21 as cloudy.
        if (buffer[440] != -32768) {
            float cloudAmount = (float)buffer[440]/1.0f;

            if (cloudAmount <= 0)
                cloudFlag = 0;
            else if (cloudAmount > 0 && cloudAmount <= 20.0f)
                cloudFlag = 1;
            else if (cloudAmount > 20.0f)
                cloudFlag = 2;
        }

        return cloudFlag;
    }


    /**
     * Slot 41 value 0 gives 0 and value 32 gives 1. Every other code gives -32768, including 16
     * and 48, which buildParameterTable does label.
     */
    public int getCloudFlagForNarcs() {
        int clouds = -32768;

        if (buffer[41] == 0)
            clouds = 0;
        else if (buffer[41] == 32)
            clouds = 1;

        return clouds;
    }


    public boolean hasDayNightFlag() {
        return true;
    }


    /**
     * Any slot 30 value other than 0, the missing value included, yields 1, so the -32768
     * initializer is never returned; getDayNight labels only 0 and 1.
     */
    public int getDayNightFlag() {
        int flag = -32768;

        if (buffer[30] == 0)
            flag = 0;
        else
            flag = 1;

        return flag;
    }


    /**
     * Night for 0 and Day for 1; the missing value and any other code keep the invalid label.
     */
    public String getDayNight() {
        String flag = "(invalid value)";

        if (buffer[30] == 0)
            flag = "Night";
        else if (buffer[30] == 1)
            flag = "Day";

        return flag;
    }


    /**
     * Surface model level from slot 324, capped at 40. A missing slot (-32768) passes through min
     * unchanged, and callers test for that value. The cap keeps buffer[level + 43] inside the
     * 42-slot temperature block 44..85.
     */
    private int getSurfaceLevel() {
        return (Math.min(buffer[324], 40));
    }


    /**
     * Returns -999.99f when the surface level is missing, so nothing is masked below it.
     * Otherwise returns the PressureLevels pressure for that level.
     */
    public float getSurfacePressure() {
        // -999.99f is the marker that every surface-masking loop in this class tests for before
        // comparing pressures.
        float returnVal = -999.99f;

        int pressureLevel = getSurfaceLevel();
        if (pressureLevel != -32768) {
            PressureLevels pLevels = new PressureLevels();
            returnVal = pLevels.getPressure(pressureLevel);
        }

        return returnVal;
    }


    /**
     * Returns A Vector containing the surface data.  The elements
     * are: satellite name, surface pressure (float, in mb), surface
     * temperature (float, in deg K), and terrain (int).
     */
    public Vector getSurfaceData() {
        Vector myData = new Vector(4);

        String name = getGroupDescription();
        myData.add(name);

        float pressure = getSurfacePressure();
        // Any non-positive pressure, including the -999.99f returned for a missing surface level,
        // is reported as -32768.
        if (pressure <= 0)
            pressure = -32768.0f;
        myData.add(new Float(pressure));

        float temp = -32768.0f;
        // Temperature is read only when a surface pressure exists. It comes from index surface
        // level minus one, since temperature index t belongs to level t+1, so level 40 reads index
        // 39, slot 83. A non-positive result, including the -999.99f marker, is reported as
        // -32768.
        if (pressure != -32768.0f) {
            temp = getRetrievedTempValue(getSurfaceLevel()-1);
            if (temp > 0)
                myData.add(new Float(temp));
            else
                myData.add(new Float(-32768.0f));
        }
        else
            myData.add(new Float(-32768.0f));

        // Terrain is added raw, so a missing slot appears as -32768 and unknown codes pass through
        // unchanged.
        int terrain = getTerrain();
        myData.add(new Integer(terrain));

        return myData;
    }


    /**
     * Returns the names of the profiles contained in this ATOVS
     * data group.
     */
    public String[] getProfileNames() {
        // Index 0 names the retrieval after the group and index 1 is the first guess, the same
        // order used by every Profile[] and Vector[] this class returns.
        String[] names = new String[2];

        names[0] = getGroupDescription();
        names[1] = "1st Guess";

        return names;
    }


    /**
     * Parallel to getProfileNames: type 0 for the retrieval, 1 for the first guess.
     */
    public int[] getProfileTypes() {
        int[] types = new int[2];

        types[0] = 0;
        types[1] = 1;

        return types;
    }


    /**
     * Returns a Profile[] containing the atmospheric temperature profiles
     * in this ATOVS data group.
     */
    public Profile[] getTemperatureProfiles() {
        // Both slots stay null when the record has no data, so callers must null-check each
        // element.
        Profile[] myTemps = new Profile[2];

        if (!containsData()) {
            for (int t=0; t<2; t++)
                myTemps[t] = null;
        }
        else {
            // Temperature index t is plotted at the pressure of level t+1, so temps[0] uses level
            // 1.
            PressureLevels pLevels = new PressureLevels();

            float surfacePressure = getSurfacePressure();

            String name = getGroupDescription();
            myTemps[0] = new Profile(0, name,
                                     0, Color.black,
                                     1, 0);
            // getRetrievedTemps has already replaced missing and below-surface levels with
            // -999.99f, so only present levels at or above the surface are added.
            float[] temps = getRetrievedTemps();
            for (int t=0; t<temps.length; t++) {
                if (temps[t] != -999.99f)
                    myTemps[0].addItem(pLevels.getPressure(t+1), temps[t]);
            }
            // The surface pressure, possibly -999.99f, is passed to the profile before
            // trimProfile, and a profile left with no points becomes null rather than an empty
            // profile.
            myTemps[0].setSurfacePressure(surfacePressure);
            myTemps[0].trimProfile();
            if (myTemps[0].getNumberOfPoints() == 0)
                myTemps[0] = null;

            // The first-guess profile uses a padded label and keeps only strictly positive
            // temperatures, which drops the -999.99f marker and zero alike.
            myTemps[1] = new Profile(0, "   1st Guess",
                                   0, Color.black,
                                   1, 0);
            float[] guessTemps = getRetrievedGuessTemps();
            for (int t=0; t<guessTemps.length; t++) {
                if (guessTemps[t] > 0)
                    myTemps[1].addItem(pLevels.getPressure(t+1), guessTemps[t]);
            }
            myTemps[1].setSurfacePressure(surfacePressure);
            myTemps[1].trimProfile();
            if (myTemps[1].getNumberOfPoints() == 0)
                myTemps[1] = null;
        }

        return myTemps;
    }


    /**
     * Returns a Profile[] containing the dewpoint profiles
     * in this ATOVS data group.
     */
    public Profile[] getDewpointProfiles() {
        Profile[] profiles = new Profile[2];

        if (!containsData()) {
            for (int t=0; t<2; t++)
                profiles[t] = null;
        }
        else {
            // Moisture arrays hold 19 values starting at level 24, so index t is plotted at the
            // pressure of level t+24.
            PressureLevels pLevels = new PressureLevels();

            float surfacePressure = getSurfacePressure();
            int surfaceLevel = getSurfaceLevel();

            String name = getGroupDescription();
            profiles[0] = new Profile(0, name,
                                     0, Color.black,
                                     1, 1);
            // Dewpoints are converted level by level from the retrieved water vapor; its last two
            // entries are always missing, so at most 17 points are added.
            float[] dewpoints = getRetrievedDewpoints();
            for (int t=0; t<dewpoints.length; t++) {
                if (dewpoints[t] != -999.99f)
                    profiles[0].addItem(pLevels.getPressure(t+24), dewpoints[t]);
            }
            profiles[0].setSurfacePressure(surfacePressure);
            profiles[0].trimProfile();
            if (profiles[0].getNumberOfPoints() == 0)
                profiles[0] = null;

            profiles[1] = new Profile(0, "   1st Guess",
                                     0,
                                     Color.black, 1, 1);
            float[] guessDewpoints = getRetrievedGuessDewpoints();
            for (int t=0; t<guessDewpoints.length; t++) {
                // Any first-guess value above -999.99f is kept, so negative dewpoints remain while
                // the marker itself is dropped.
                if (guessDewpoints[t] > -999.99f)
                    profiles[1].addItem(pLevels.getPressure(t+24), guessDewpoints[t]);
            }
            profiles[1].setSurfacePressure(surfacePressure);
            profiles[1].trimProfile();
            if (profiles[1].getNumberOfPoints() == 0)
                profiles[1] = null;
        }

        return profiles;
    }


    /**
     * Returns a Profile[] containing the water vapor profiles
     * in this ATOVS data group.
     */
    public Profile[] getWaterVaporProfiles() {
        Profile[] profiles = new Profile[2];

        if (!containsData()) {
            for (int t=0; t<2; t++)
                profiles[t] = null;
        }
        else {
            PressureLevels pLevels = new PressureLevels();

            float surfacePressure = getSurfacePressure();

            String name = getGroupDescription();
            profiles[0] = new Profile(0, name,
                                     0,
                                     Color.black, 1, 1);
            // Same layout as the dewpoint profiles, but the plotted values are the water vapor
            // figures themselves, exp(slot/1024), at level t+24 pressures.
            float[] values = getRetrievedWaterVapor();
            for (int t=0; t<values.length; t++) {
                if (values[t] != -999.99f)
                    profiles[0].addItem(pLevels.getPressure(t+24), values[t]);
            }
            profiles[0].setSurfacePressure(surfacePressure);
            profiles[0].trimProfile();
            if (profiles[0].getNumberOfPoints() == 0)
                profiles[0] = null;

            profiles[1] = new Profile(0, "   1st Guess",
                                     0,
                                     Color.black, 1, 1);
            float[] guessValues = getRetrievedGuessWVapors();
            for (int t=0; t<guessValues.length; t++) {
                if (guessValues[t] > -999.99f)
                    profiles[1].addItem(pLevels.getPressure(t+24), guessValues[t]);
            }
            profiles[1].setSurfacePressure(surfacePressure);
            profiles[1].trimProfile();
            if (profiles[1].getNumberOfPoints() == 0)
                profiles[1] = null;
        }

        return profiles;
    }


    /**
     * Returns a specific data value at a given pressure.
     */
    public float getDataValue(int type, float desiredPressure) {
        // Every path that finds nothing returns -32768, including a desired pressure below the
        // surface and a type of 6 or more.
        float value = -32768.0f;

        float surfacePressure = getSurfacePressure();
        // The below-surface test applies only when a surface pressure exists; with a missing
        // surface level, every pressure is searched.
        if ((surfacePressure != -999.99f) &&
            (desiredPressure > surfacePressure)) {
            // nothing is found below the surface
        }
        else {
            // Types 0 and 3 select retrieved and first-guess temperature. Every other type below
            // 6, negative ones included, takes the moisture branch: 4 and 5 use first-guess water
            // vapor, 1 and 4 end as mixing ratio, and the rest stay dewpoint.
            if (type >= 6)
                value = -32768.0f;
            else if ((type == 0) || (type == 3)) {
                PressureLevels plevels = new PressureLevels();
                float[] press = plevels.getPressures();
                float[] temps = getRetrievedTemps();
                if (type == 3)
                    temps = getRetrievedGuessTemps();
                // EdgeUtils.interpolateTemperature receives all 42 values, with the -999.99f
                // markers left in place, together with the full pressure table.
                value = EdgeUtils.interpolateTemperature(desiredPressure, temps, press);
            }
            else {
                PressureLevels plevels = new PressureLevels();
                float[] press = plevels.getWVPressures();
                // getRetrievedWaterVapor builds a new array on each call, so converting it to
                // dewpoints in place leaves the record unchanged.
                float[] dewpoints = getRetrievedWaterVapor();
                if ((type == 4) || (type == 5))
                    dewpoints = getRetrievedGuessWVapors();
                // Each present water vapor value becomes a dewpoint at its own level pressure
                // first, so the interpolation always runs on dewpoints.
                for (int i=0; i < dewpoints.length; i++) {
                    if (dewpoints[i] != -999.99f)
                        dewpoints[i] = EdgeUtils.convertToDewPoint(dewpoints[i], press[i]);
                }
                value = EdgeUtils.interpolateTemperature(desiredPressure, dewpoints, press);
                // The mixing ratio is derived from the interpolated dewpoint at the desired
                // pressure, and only when the interpolation found a value.
                if ((value != -32768.0f) &&
                    ((type == 1) || (type == 4))) {
                    value = EdgeUtils.convertToMixingRatio(desiredPressure, value);
                }
            }
        }

        return value;
    }

	/**
	 * Returns the retrieval at index 0 and the first guess at index 1. Each Vector holds, in
	 * order, the temperature pressures, the temperatures, the water vapor pressures and the
	 * dewpoints.
	 */
	public Vector[] getDataForVstats(int profileType) {
		Vector[] allData = new Vector[2];
		allData[0] = new Vector(4);
		allData[1] = new Vector(4);

		PressureLevels plevels = new PressureLevels();
		float[] temp_press = plevels.getPressures();
		float[] wv_press = plevels.getWVPressures();

        // Levels deeper than the surface keep their values but have their pressure replaced by
        // -999.99f, so the arrays stay aligned by index; with a surface at 950, a level at 1000 is
        // marked.
        int pressureLevel = getSurfaceLevel();
        if (pressureLevel != -32768) {
            float sf_pressure = plevels.getPressure(pressureLevel);
            for (int i=0; i<temp_press.length; i++) {
                if (temp_press[i] > sf_pressure)
                    temp_press[i] = -999.99f;
            }
            for (int j=0; j<wv_press.length; j++) {
                if (wv_press[j] > sf_pressure)
                    wv_press[j] = -999.99f;
            }
        }

		float[] retrieved_temps = getRetrievedTemps();
		float[] dewpoints = getRetrievedDewpoints();

		// The same two pressure arrays are added to both Vectors, so a change to either Vector's
		// pressure array shows in the other.
		allData[0].add(temp_press);
		allData[0].add(retrieved_temps);
		allData[0].add(wv_press); // ordinate values
		allData[0].add(dewpoints); // abscissa values

		float[] guess_temps = getRetrievedGuessTemps();
		float[] guess_dewpoints = getRetrievedGuessDewpoints();

		allData[1].add(temp_press);
		allData[1].add(guess_temps);
		allData[1].add(wv_press); // ordinate values
		allData[1].add(guess_dewpoints); // abscissa values

		return allData;
	}

    /**
     * Creates a new PressureLevels on each call; the loops below read the result at the same index
     * as the 42 temperature values.
     */
    private float[] getPressureLevels() {
        PressureLevels levels = new PressureLevels();
        return levels.getPressures();
    }


    /**
     * Read at the same index as the 19 water vapor values.
     */
    private float[] getMoisturePressureLevels() {
        PressureLevels levels = new PressureLevels();
        return levels.getWVPressures();
    }


    /**
     * Scales slots 44..85 by 1/64 (18560 gives 290.0) and marks -32768 as -999.99f. It then masks
     * every level whose pressure exceeds the surface pressure, so missing and below-surface levels
     * look alike to callers.
     */
    private float[] getRetrievedTemps() {
        float[] values = new float[42];

        float[] press = getPressureLevels();
        float surfacePressure = getSurfacePressure();

        for (int i=0; i<values.length; i++) {
            if (buffer[i+44] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+44]/64.0f;
            if ((surfacePressure != -999.99f) &&
                (press[i] > surfacePressure))
                values[i] = -999.99f;
        }

        return values;
    }


    /**
     * Reads one temperature by zero-based index with no surface masking. Callers pass level minus
     * one, and index + 44 must stay inside the 500-slot buffer.
     */
    private float getRetrievedTempValue(int pressureLevel) {
        float value = -999.99f;

        if (buffer[pressureLevel+44] != -32768)
            value = buffer[pressureLevel+44]/64.0f;

        return value;
    }



    /**
     * Decodes slots 238..256 as exp(slot/1024), so 0 gives 1.0 and 2048 gives about 7.389, then
     * applies the same missing and below-surface masking as getRetrievedTemps.
     */
    private float[] getRetrievedWaterVapor() {
        float[] values = new float[19];

        float[] press = getMoisturePressureLevels();
        float surfacePressure = getSurfacePressure();

        for (int i=0; i<values.length; i++) {
            if (buffer[i+238] == -32768)
                values[i] = -999.99f;
            else
                values[i] = (float)Math.exp(buffer[i+238]/1024.0);
            if ((surfacePressure != -999.99f) &&
                (press[i] > surfacePressure))
                values[i] = -999.99f;
        }

        // The last two of the 19 levels are forced missing whatever the slots hold. The profile,
        // dewpoint and interpolation paths inherit this, while buildLevelDataTable reads the slots
        // directly.
        values[17] = -999.99f;
        values[18] = -999.99f;

        return values;
    }


    /**
     * Each present water vapor value is converted with EdgeUtils.convertToDewPoint at its level
     * pressure; missing values stay -999.99f, and the surface mask is applied again.
     */
    private float[] getRetrievedDewpoints() {
        float[] dewpoints = new float[19];

        float[] wvapors = getRetrievedWaterVapor();
        float[] press = getMoisturePressureLevels();
        float surfacePressure = getSurfacePressure();

        for (int i=0; i<dewpoints.length; i++) {
            if (wvapors[i] == -999.99f)
                dewpoints[i] = -999.99f;
            else
                dewpoints[i] = EdgeUtils.convertToDewPoint(wvapors[i], press[i]);
            if ((surfacePressure != -999.99f) &&
                (press[i] > surfacePressure))
                 dewpoints[i] = -999.99f;
        }

        return dewpoints;
    }


    /**
     * Slots 86..120 at 1/64 with no surface masking; the 35 entries line up with the HIRS 1-20 and
     * AMSU-A 1-15 rows of the brightness temperature table.
     */
    private float[] getRetrievedBTemps()
    {
        float[] values = new float[35];
        for (int i=0; i<values.length; i++) {
            if (buffer[i+86] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+86]/64.0f;
        }

        return values;
    }


    /**
     * Mirrors getRetrievedTemps over the first-guess slots 330..371, including the surface mask.
     */
    private float[] getRetrievedGuessTemps()
    {
        float[] values = new float[42];

        float[] press = getPressureLevels();
        float surfacePressure = getSurfacePressure();

        for (int i=0; i<values.length; i++) {
            if (buffer[i+330] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+330]/64.0f;
            if ((surfacePressure != -999.99f) &&
                (press[i] > surfacePressure))
                values[i] = -999.99f;
        }

        return values;
    }


    /**
     * Mirrors getRetrievedWaterVapor over the first-guess slots 372..390, including the
     * forced-missing last two levels.
     */
    private float[] getRetrievedGuessWVapors()
    {
        float[] values = new float[19];

        float[] press = getMoisturePressureLevels();
        float surfacePressure = getSurfacePressure();

        for (int i=0; i<values.length; i++) {
            if (buffer[i+372] == -32768)
                values[i] = -999.99f;
            else
                values[i] = (float)Math.exp(buffer[i+372]/1024.0);
            if ((surfacePressure != -999.99f) &&
                (press[i] > surfacePressure))
                values[i] = -999.99f;
           }

        values[17] = -999.99f;
        values[18] = -999.99f;

        return values;
    }


    /**
     * Same conversion and masking as getRetrievedDewpoints, fed by the first-guess water vapor.
     */
    private float[] getRetrievedGuessDewpoints()
    {
        float[] dewpoints = new float[19];

        float[] wvapors = getRetrievedGuessWVapors();
        float[] press = getMoisturePressureLevels();
        float surfacePressure = getSurfacePressure();

        for (int i=0; i<dewpoints.length; i++) {
            if (wvapors[i] == -999.99f)
                dewpoints[i] = -999.99f;
            else
                dewpoints[i] = EdgeUtils.convertToDewPoint(wvapors[i], press[i]);
            if ((surfacePressure != -999.99f) &&
                (press[i] > surfacePressure))
                 dewpoints[i] = -999.99f;
           }

        return dewpoints;
    }


    /**
     * First-guess brightness temperatures from slots 391..425 at 1/64, with no surface masking.
     */
    private float[] getRetrievedGuessBTemps()
    {
        float[] values = new float[35];
        for (int i=0; i<values.length; i++) {
            if (buffer[i+391] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+391]/64.0f;
        }

        return values;
    }


    /**
     * Slots 161..195, in the same 35-entry layout and scaling as getRetrievedBTemps.
     */
    private float[] getNonLimbCorrectedTemps()
    {
        float[] values = new float[35];
        for (int i=0; i<values.length; i++) {
            if (buffer[i+161] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+161]/64.0f;
        }

        return values;
    }


    /**
     * Five values from slots 460..464; getNonLimbCorrectedAmsuB reads the next five, 465..469.
     */
    private float[] getLimbCorrectedAmsuB()
    {
        float[] values = new float[5];
        for (int i=0; i<values.length; i++) {
            if (buffer[i+460] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+460]/64.0f;
        }

        return values;
    }


    private float[] getNonLimbCorrectedAmsuB()
    {
        float[] values = new float[5];
        for (int i=0; i<values.length; i++) {
            if (buffer[i+465] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+465]/64.0f;
        }

        return values;
    }


    /**
     * Entries 0 and 1 are always missing. Entries 2..4 read slots 310..312, because the loop adds
     * 308 to indexes that start at 2.
     */
    private float[] getGuessAmsuB()
    {
        float[] values = new float[5];

        values[0] = -999.99f;
        values[1] = -999.99f;

        for (int i=2; i<values.length; i++) {
            if (buffer[i+308] == -32768)
                values[i] = -999.99f;
            else
                values[i] = buffer[i+308]/64.0f;
        }

        return values;
    }


    /**
     * Slot 259 in 1/128 units, rounded by EdgeUtils.twoDigits, so 3200 gives 25.0; a missing slot
     * is scaled like any other value.
     */
    public float getTPW() {
        return EdgeUtils.twoDigits(((float)buffer[259]/128.0f));
    }


    public Vector getCloudTopData() {
        Vector myData = new Vector(5);

        String name = getGroupDescription();
        myData.add(name);

        // Cloud top pressure is used unscaled. 1250 and -777 become -32768, and a missing slot
        // already equals -32768.
        float pressure = buffer[439]/1.0f;
        if ((pressure == 1250.0f) || (pressure == -777.0f))
            pressure = -32768.0f;
        myData.add(new Float(pressure));

        float temp = -32768.0f;
        // Temperature is scaled by 1/64 only when present; a zero result, like the missing case,
        // is reported as -32768.
        if (buffer[438] != -32768)
            temp = buffer[438]/64.0f;
        if ((temp == 0.0f) || (temp == -777.0f))
            temp = -32768.0f;
        myData.add(new Float(temp));

        // Cloud amount is used unscaled. 0 and -777 become -32768, and a missing slot passes
        // through as -32768.
        float clouds = buffer[440]/1.0f;
        if ((clouds == 0.0f) || (clouds == -777.0f))
            clouds = -32768.0f;
        myData.add(new Float(clouds));

        boolean aerosol = false;
        // Only a positive aerosol slot counts; zero, negative and missing values give false.
        if (buffer[445] > 0)
           aerosol = true;
        myData.add(new Boolean(aerosol));

        return myData;
    }


    public Vector getGroupCollocationInfo() {
        Vector myInfo = new Vector();

        // Without data the outer Vector stays empty. Otherwise it holds one inner Vector of five
        // strings: name, latitude, longitude, date, and the time with a Z suffix.
        if (containsData()) {
            Vector specificData = new Vector(5);

            String nameString = getGroupDescription();
            specificData.add(nameString);

            // Latitude and longitude are rounded by EdgeUtils.twoDigits and turned into strings by
            // concatenation with an empty string.
            String latString = "" + EdgeUtils.twoDigits(getLatitude());
            specificData.add(latString);

            String lonString = "" + EdgeUtils.twoDigits(getLongitude());
            specificData.add(lonString);

            String dateString = getDateString();
            specificData.add(dateString);

            String timeString = getTimeString() + " Z";
            specificData.add(timeString);

            myInfo.add(specificData);

        }

        return myInfo;
    }


    /**
     * Returns a Vector[] containing all data for each profile in this object.
     * The elements of each vector: satellite name,
     * the name of the profile (e.g. "Retrieval", "1st Guess"),
     * the actual temperature Profile object,
     * the actual dewpoint Profile object,
     * the actual mixing ratio Profile object.
     */
    public Vector[] getProfileData() {

        String satelliteName = getGroupDescription();

        String[] names = getProfileNames();
        // Each call builds new Profile objects, so rewriting their pressures below changes only
        // the returned profiles.
        Profile[] temperatureProfiles = getTemperatureProfiles();
        Profile[] dewpointProfiles = getDewpointProfiles();
        Profile[] mixingRatioProfiles = getWaterVaporProfiles();

        Vector[] profiles = new Vector[names.length];
        for (int i=0; i<profiles.length; i++) {

            profiles[i] = new Vector(5);
            profiles[i].add(satelliteName);

            // The retrieval entry carries the group name from getProfileNames and is relabelled
            // Retrieval; trim removes any padding from the first-guess label.
            if (names[i].equals(satelliteName))
                names[i] = "Retrieval";
            names[i] = names[i].trim();
            profiles[i].add(names[i]);

            // Null profiles pass through unchanged. Present ones have each pressure truncated
            // toward zero: below 1 to two decimals (0.719 becomes 0.71), below 10 to one decimal
            // (2.68 becomes 2.6), otherwise to a whole number (103.9 becomes 103.0).
            if (temperatureProfiles[i] != null) {
                float newPressure = 0.0f;
                for (int j=0; j<temperatureProfiles[i].getNumberOfPoints(); j++) {
                    float oldPressure = temperatureProfiles[i].getPressure(j);
                    if (oldPressure < 1.0f)
                        newPressure = ((int)(oldPressure *100)/100.0f);
                    else if (oldPressure < 10.0f)
                        newPressure = ((int)(oldPressure *10)/10.0f);
                    else
                        newPressure = (int)oldPressure/1.0f;
                    temperatureProfiles[i].setPressure(j, newPressure);
                }
            }
            profiles[i].add(temperatureProfiles[i]);

            // Same truncation rule as for the temperature profile.
            if (dewpointProfiles[i] != null) {
                float newPressure = 0.0f;
                for (int j=0; j<dewpointProfiles[i].getNumberOfPoints(); j++) {
                    float oldPressure = dewpointProfiles[i].getPressure(j);
                    if (oldPressure < 1.0f)
                        newPressure = ((int)(oldPressure *100)/100.0f);
                    else if (oldPressure < 10.0f)
                        newPressure = ((int)(oldPressure *10)/10.0f);
                    else
                        newPressure = (int)oldPressure/1.0f;
                    dewpointProfiles[i].setPressure(j, newPressure);
                }
            }
            profiles[i].add(dewpointProfiles[i]);

            // Same truncation rule again, applied to the water vapor profile that fills the fifth
            // element.
            if (mixingRatioProfiles[i] != null) {
                float newPressure = 0.0f;
                for (int j=0; j<mixingRatioProfiles[i].getNumberOfPoints(); j++) {
                    float oldPressure = mixingRatioProfiles[i].getPressure(j);
                    if (oldPressure < 1.0f)
                        newPressure = ((int)(oldPressure *100)/100.0f);
                    else if (oldPressure < 10.0f)
                        newPressure = ((int)(oldPressure *10)/10.0f);
                    else
                        newPressure = (int)oldPressure/1.0f;
                    mixingRatioProfiles[i].setPressure(j, newPressure);
                }
            }
            profiles[i].add(mixingRatioProfiles[i]);
        }

        return profiles;
    }


    public Vector getDataGroupData() {
        Vector table = new Vector();

        // Components are returned in display order: a spacer, an HTML header with the group name,
        // another spacer, then either the no-data message or the three tables' components.
        table.add(new JLabel(" "));

        String headerString = "<html><font size=+1><bold>" + getGroupDescription();
        headerString += "</bold></font></html>";
        table.add(new JLabel(headerString));

        table.add(new JLabel(" "));

        if (!contains_data) {
            table.add(new JLabel(" "));
            table.add(new JLabel("Satellite Not Available"));
            table.add(new JLabel(" "));
            table.add(new JLabel("The selected satellite was not matched to the other"));
            table.add(new JLabel("satellite/radiosondes in this collocation."));
        }
        else {
            // Each builder returns its own list of components, appended in this order: parameters,
            // level data, brightness temperatures.
            Vector parameterTable = buildParameterTable();
            for (int i=0; i<parameterTable.size(); i++)
                table.add(parameterTable.elementAt(i));

            Vector levelDataTable = buildLevelDataTable();
            for (int i=0; i<levelDataTable.size(); i++)
                table.add(levelDataTable.elementAt(i));

            Vector brightnessTemperatureTable = buildBrightnessTemperatureTable();
            for (int i=0; i<brightnessTemperatureTable.size(); i++)
                table.add(brightnessTemperatureTable.elementAt(i));
        }

        return table;
    }


    /**
     * Builds a two-column label/value JTable from fixed slots. Each value is shown raw or scaled
     * as noted per row, and replaced by not available when the slot is -32768. Rows of two blank
     * strings act as spacers between groups.
     */
    private Vector buildParameterTable() {
        Vector returnVector = new Vector();

        // Both column names are empty, and only the table, not its header, is placed on the panel.
        Vector columnNames = new Vector();
        columnNames.add("");
        columnNames.add("");

        Vector tableData = new Vector();

        Vector aRow;

        aRow = new Vector(2);
        aRow.add("Quality Flag");
        if (getQCFlag())
            aRow.add("Pass");
        else
            aRow.add("Fail");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add("Satellite Number");
        // Integer slots are shown raw; concatenation with an empty string turns the short into its
        // decimal text.
        if (buffer[1] != -32768)
            aRow.add("" + buffer[1]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Data Frame");
        if (buffer[2] != -32768)
            aRow.add("" + buffer[2]);
        else
            aRow.add("not available");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add("Retrieval Grid Point");
        if (buffer[22] != -32768)
            aRow.add("" + buffer[22]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Beginning/Ending Orbit");
        if ((buffer[3] != -32768) &&
            (buffer[4] != -32768))
            aRow.add("" + buffer[3] + " / " + buffer[4]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Retrieval Date");
        aRow.add(getDateString());
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Retrieval Time");
        aRow.add(getTimeString());
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Latitude/Longitude");
        // Both halves must be present. Each uses the same 1/128 scaling as getLatitude and
        // getLongitude, but is rounded by EdgeUtils.twoDigits.
        if ((buffer[23] != -32768) &&
            (buffer[24] != -32768))
            aRow.add("" + EdgeUtils.twoDigits(buffer[23]/128.0f)
                     + " / " + EdgeUtils.twoDigits(buffer[24]/128.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add("Surface Elevation");
        if (buffer[10] != -32768)
            aRow.add("" + buffer[10] + " m");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add("Spot Confidence");
        if (buffer[21] != -32768)
            aRow.add("" + buffer[21]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Precip Flag");
        // Only 0 and 1 are named, so any other code, not only -32768, shows not available; the
        // day/night and orbital node rows below follow the same rule.
        if (buffer[28] == 0)
            aRow.add("No Precip");
        else if (buffer[28] == 1)
            aRow.add("Precipitating");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Terrain Type");
        aRow.add(getTerrainString());
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Day/Night Flag");
        if (buffer[30] == 0)
            aRow.add("Night");
        else if (buffer[30] == 1)
            aRow.add("Day");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Test/Production Version Number");
        if (buffer[31] != -32768)
            aRow.add("" + buffer[31]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Processing Flag");
        if (buffer[32] != -32768)
            aRow.add("" + buffer[32]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Geographic Bin Number");
        if (buffer[35]!= -32768)
            aRow.add("" + buffer[35]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        // The angle rows share the 1/128 scaling, so 5760 shows as 45.0 deg.
        aRow.add("Solar Zenith Angle");
        if (buffer[33] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[33]/128.0f) + " deg");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Satellite (local) Zenith Angle");
        if (buffer[34] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[34]/128.0f) + " deg");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Solar Azimuth Angle");
        if (buffer[36] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[36]/128.0f) + " deg");
        else
            aRow.add("not available");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add("HIRS Spot Number");
        if (buffer[37] != -32768)
            aRow.add("" + buffer[37]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Orbital Node");
        if (buffer[38] == 0)
            aRow.add("Ascending");
        else if (buffer[38] == 1)
            aRow.add("Descending");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Superadiabatic Flag");
        if (buffer[39] != -32768)
            aRow.add("" + buffer[39]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Observation Quality");
        if (buffer[40] != -32768)
            aRow.add("" + buffer[40]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Retrieval Flag");
        // Codes 0, 32, 48 and 16 get labels here, whereas getCloudFlagForNarcs maps only 0 and 32.
        if (buffer[41] == 0)
            aRow.add("Clear");
        else if (buffer[41] == 32)
            aRow.add("Cloudy");
        else if (buffer[41] == 48)
            aRow.add("No HIRS");
        else if (buffer[41] == 16)
            aRow.add("N-Star");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Filter Test Value");
        if (buffer[42] != -32768)
            aRow.add("" + buffer[42]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Channel Combination Flag");
        if (buffer[43] != -32768)
            aRow.add("" + buffer[43]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Tropopause Temperature");
        // Tropopause temperature uses the 1/64 temperature scaling; the pressure on the next row
        // is unscaled and rounded by EdgeUtils.oneDigit.
        if (buffer[257] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[257]/64.0f) + " deg K");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Tropopause Pressure");
        if (buffer[258] != -32768)
            aRow.add("" + EdgeUtils.oneDigit((float)buffer[258]/1.0f) + " mb");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Total Precip Water");
        if (buffer[259] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[259]/128.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        // Fifteen consecutive slots, 260..274, in 1/128 units; only the first row carries the
        // label, so the group reads as one block.
        for (int i=0; i<15; i++) {
            aRow = new Vector(2);
            if (i == 0)
                aRow.add("Layer Precip Water");
            else
                aRow.add(" ");
            if (buffer[260+i] != -32768)
                aRow.add("" + EdgeUtils.twoDigits((float)buffer[260+i]/128.0f));
            else
                aRow.add("not available");
            tableData.add(aRow);
        }

        // Slots 275..289 at 1/64, laid out the same way.
        for (int i=0; i<15; i++) {
            aRow = new Vector(2);
            if (i == 0)
                aRow.add("Layer Mean Virt Temp");
            else
                aRow.add(" ");
            if (buffer[275+i] != -32768)
                aRow.add("" + EdgeUtils.twoDigits((float)buffer[275+i]/64.0f));
            else
                aRow.add("not available");
            tableData.add(aRow);
        }

        // Twenty raw slots, 290..309, printed as floats, so 1234 shows as 1234.0.
        for (int i=0; i<20; i++) {
            aRow = new Vector(2);
            if (i == 0)
                aRow.add("Layer Thicknesses");
            else
                aRow.add(" ");
            if (buffer[290+i] != -32768)
                aRow.add("" + ((float)buffer[290+i]/1.0f));
            else
                aRow.add("not available");
            tableData.add(aRow);
        }

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Sea Surface Temperature");
        if (buffer[322] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[322]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Derived Skin Temp");
        if (buffer[323] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[323]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Surface Model Level");
        // Shows the raw slot 324 and its PressureLevels pressure, without the cap of 40 that
        // getSurfaceLevel applies.
        if (buffer[324] != -32768) {
            PressureLevels pLevels = new PressureLevels();
            aRow.add("" + buffer[324] + "  (" + pLevels.getPressure(buffer[324]) + " mb)");
        }
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Retrieved Surface Temp");
        if (buffer[325] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[325]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("WVapor Corr HIRS Chan 8");
        if (buffer[326] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[326]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Surf Temp Est HIRS Chan 8");
        if (buffer[327] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[327]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Surf Temp Est HIRS Chan 18");
        if (buffer[328] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[328]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Surf Temp Est HIRS Chan 19");
        if (buffer[329] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[329]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);



        aRow = new Vector(2);
        aRow.add("NCEP Fcst Potential Temp");
        if (buffer[426] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[426]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("NCEP Fcst Rel Humidity");
        // Relative humidity is the one 1/256-scaled slot here, so 12800 shows 50.0.
        if (buffer[427] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[427]/256.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("NCEP Fcst Surface Temp");
        if (buffer[428] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[428]/64.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Adj NCEP Fcst Surf Pressure");
        // Slots 429 and 430 are pressures in 1/10 units, so 10132 shows 1013.2 mb.
        if (buffer[429] != -32768)
            aRow.add("" + EdgeUtils.oneDigit((float)buffer[429]/10.0f) + " mb");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Forecast Pressure");
        if (buffer[430] != -32768)
            aRow.add("" + EdgeUtils.oneDigit((float)buffer[430]/10.0f) + " mb");
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Pot Temp time - Fcst Time");
        // Scaled by 1/100 with no rounding helper, so 150 shows 1.5.
        if (buffer[431] != -32768)
            aRow.add("" + ((float)buffer[431]/100.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Time Diff (Sat - Fcst)");
        // Rows follow display order, not slot order: 435 and 436 come before the departures in
        // slots 432..434.
        if (buffer[435] != -32768)
            aRow.add("" + buffer[435]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Stability Fcst Increment");
        if (buffer[436] != -32768)
            aRow.add("" + buffer[436]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Stability Departure");
        // Departures are in 1/512 units, so 256 shows 0.5.
        if (buffer[432] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[432]/512.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Lower Departure");
        if (buffer[433] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[433]/512.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Upper Departure");
        if (buffer[434] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[434]/512.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Cloud Liquid Water");
        if (buffer[437] != -32768)
            aRow.add("" + buffer[437]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Cloud Top Temperature");
        // The scaled value is compared with 0 (Clear) and -777 (Missing); anything else is rounded
        // to two digits.
        if (buffer[438] != -32768) {
            float value = (float)buffer[438]/64.0f;
            if (value == 0.0f)
                aRow.add("Clear");
            else if (value == -777.0f)
                aRow.add("Missing");
            else
                aRow.add("" + EdgeUtils.twoDigits(value));
        }
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Cloud Top Pressure");
        // The short is promoted to float for these comparisons, so 1250 shows Clear and -777 shows
        // Missing; other values are shown raw.
        if (buffer[439] == -32768)
            aRow.add("not available");
        else if (buffer[439] == 1250.0f)
            aRow.add("Clear");
        else if (buffer[439] == -777.0f)
            aRow.add("Missing");
        else
            aRow.add("" + buffer[439]);
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Cloud Amount");
        // Here cloud amount is in 1/100 units, so 2500 shows 25.0, while 0 shows Clear.
        if (buffer[440] != -32768) {
            float value = (float)buffer[440]/100.0f;
            if (value == 0.0f)
                aRow.add("Clear");
            else if (value == -777.0f)
                aRow.add("Missing");
            else
                aRow.add("" + EdgeUtils.twoDigits(value));
        }
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Aerosol Amount");
        // Same 1/100 scaling, but no clear case is named, so a zero value is printed as a number.
        if (buffer[445] != -32768) {
            float value = (float)buffer[445]/100.0f;
            if (value == -777.0f)
                aRow.add("Missing");
            else
                aRow.add("" + EdgeUtils.twoDigits(value));
        }
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Total Ozone");
        if (buffer[441] != -32768)
            aRow.add("" + buffer[441]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("TPW (300mb to 500mb)");
        if (buffer[442] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[442]/128.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("TPW (500mb to 700mb)");
        if (buffer[443] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[443]/128.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("TPW (700mb to 1000mb)");
        if (buffer[444] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[444]/128.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Polar Redundancy Flag");
        if (buffer[446] != -32768)
            aRow.add("" + buffer[446]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Outgoing Longwave Radiation");
        // Longwave radiation is in 1/10 units and the cooling rates below are in 1/1000 units, so
        // 2345 shows 234.5 and 1500 shows 1.5.
        if (buffer[447] != -32768)
            aRow.add("" + EdgeUtils.oneDigit((float)buffer[447]/10.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Layer Cooling Rate (10mb to 240mb)");
        if (buffer[448] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[448]/1000.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Layer Cooling Rate (240mb to 500mb)");
        if (buffer[449] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[449]/1000.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Layer Cooling Rate (500mb to 700mb)");
        if (buffer[450] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[450]/1000.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Layer Cooling Rate (700mb to 1000mb)");
        if (buffer[451] != -32768)
            aRow.add("" + EdgeUtils.twoDigits((float)buffer[451]/1000.0f));
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Cloud Comparison Flag");
        if (buffer[452] != -32768)
            aRow.add("" + buffer[452]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Library Search Closeness (pho)");
        if (buffer[453] != -32768)
            aRow.add("" + buffer[453]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Superadiabatic Level");
        if (buffer[454] != -32768)
            aRow.add("" + buffer[454]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("HIRS/AMSU-A Gross Temp Flag");
        if (buffer[455] != -32768)
            aRow.add("" + buffer[455]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Channel Avail Flags (HIRS 1-16)");
        if (buffer[456] != -32768) {
           // Integer.toBinaryString on the promoted short gives up to 32 digits, and exactly 32
           // for negatives through sign extension. Padding to 32 and keeping the last 16 yields
           // the raw 16-bit pattern: 5 shows 0000000000000101 and -2 shows 1111111111111110.
           String binaryString = Integer.toBinaryString(buffer[456]);
            for (int i=binaryString.length(); i<32; i++)
                binaryString = "0" + binaryString;
            int justLower16; // shortens the binaryString to hold
            // the lower 16 bits such that leading 0s are right justified
            justLower16 = binaryString.length() - 16;
            aRow.add("" + (binaryString.substring(justLower16)));
        }
        else
            aRow.add("not available");
        tableData.add(aRow);


        aRow = new Vector(2);
        aRow.add("Chan Avail Flags (H17-20, A1-12)");
        if (buffer[457] != -32768) {
            // Same 16-bit rendering as the previous row.
            String binaryString = Integer.toBinaryString(buffer[457]);
            for (int i=binaryString.length(); i<32; i++)
                binaryString = "0" + binaryString;
            int justLower16; // shortens the binaryString to hold
            // the lower 16 bits such that leading 0s are right justified
            justLower16 = binaryString.length() - 16;
            aRow.add("" + (binaryString.substring(justLower16)));
        }
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Chan Avail Flags (A13-15, B1-5)");
        if (buffer[458] != -32768) {
            // Same 16-bit rendering again.
            String binaryString = Integer.toBinaryString(buffer[458]);
            for (int i=binaryString.length(); i<32; i++)
                binaryString = "0" + binaryString;
            int justLower16; // shortens the binaryString to hold
            // the lower 16 bits such that leading 0s are right justified
            justLower16 = binaryString.length() - 16;
            aRow.add("" + (binaryString.substring(justLower16)));
        }
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add(" ");
        aRow.add(" ");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Collocated AMSU-B Spot Number");
        if (buffer[459] != -32768)
            aRow.add("" + buffer[459]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        aRow = new Vector(2);
        aRow.add("Ozone Quality Flag");
        // Slot 470 sits just after the five pairs of AMSU-B slots, 460..469, read for the
        // brightness temperature table.
        if (buffer[470] != -32768)
            aRow.add("" + buffer[470]);
        else
            aRow.add("not available");
        tableData.add(aRow);

        // Auto-resize is off so that EdgeUtils.adjustTableColumnPreferredWidths sets the widths;
        // the left-aligned FlowLayout panel keeps the table at its preferred size.
        JTable myTable = new JTable(tableData, columnNames);
        myTable.setShowHorizontalLines(false);
        myTable.setShowVerticalLines(false);
        myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        EdgeUtils.adjustTableColumnPreferredWidths(myTable, 10);

        JPanel tablePanel = new JPanel();
        tablePanel.setBackground(Color.white);
        tablePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        tablePanel.add(myTable);
        returnVector.add(tablePanel);

        return returnVector;
    }


    /**
     * Builds one row for each of 42 levels, with the pressure of level i+1 and raw slot values;
     * unlike the profile getters, no surface masking is applied.
     */
    public Vector buildLevelDataTable() {
        Vector returnVector = new Vector();

        returnVector.add(new JLabel(" "));
        returnVector.add(new JLabel("<html><font size=+1><bold>Level Data</bold></font></html>"));

        Vector columnNames = new Vector();
        columnNames.add("Pressure");
        columnNames.add("Atmospheric\nTemperature");
        columnNames.add("1st Guess\nTemperature");
        columnNames.add("Water Vapor\nMixing Ratio");
        columnNames.add("1st Guess\nWVMR");
        columnNames.add("Geopotential\nHeight");

        Vector tableData = new Vector();
        PressureLevels pLevels = new PressureLevels();

        Vector aRow;
        for (int i=0; i<42; i++) {
            aRow = new Vector(6);

            aRow.add("" + EdgeUtils.twoDigits(pLevels.getPressure(i+1)));

            // The temperature columns read slots 44+i and 330+i directly at 1/64 and show a blank
            // cell when missing.
            if (buffer[44+i] != -32768)
                aRow.add("" + EdgeUtils.twoDigits(buffer[44+i]/64.0f));
            else
                aRow.add(" ");

            if (buffer[330+i] != -32768)
                aRow.add("" + EdgeUtils.twoDigits(buffer[330+i]/64.0f));
            else
                aRow.add(" ");

            // Water vapor exists only for rows 23..41, that is levels 24..42: row 23 reads slot
            // 238 for the retrieval and slot 372 for the guess. Values are decoded as
            // exp(slot/1024) and shown to four digits.
            if ((i >= 23) && (buffer[215+i] != -32768))
                aRow.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[215+i]/1024.0)));
            else
                aRow.add(" ");

            if ((i >= 23) && (buffer[349+i] != -32768))
                aRow.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[349+i]/1024.0)));
            else
                aRow.add(" ");

            // Heights for the first 20 rows are whole units; from row 20 on the slot is in tenths,
            // so 5123 shows 512.3.
            if (buffer[196+i] != -32768) {
                if (i < 20)
                    aRow.add("" + EdgeUtils.oneDigit((float)buffer[196+i]/1.0f));
                else
                    aRow.add("" + EdgeUtils.oneDigit((float)buffer[196+i]/10.0f));
            }
            else
                aRow.add(" ");

            tableData.add(aRow);
        }

        JTable myTable = new JTable(tableData, columnNames);
        myTable.setShowHorizontalLines(true);
        myTable.setShowVerticalLines(true);
        myTable.setGridColor(Color.gray);
        myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Every column, each named with an embedded newline, is given the same
        // MultiLineHeaderRenderer instance.
        MultiLineHeaderRenderer myHeaderRenderer = new MultiLineHeaderRenderer();
        Enumeration e = myTable.getColumnModel().getColumns();
        while (e.hasMoreElements())
            ((TableColumn)e.nextElement()).setHeaderRenderer(myHeaderRenderer);
        EdgeUtils.adjustTableColumnPreferredWidths(myTable, 5);

        JPanel tablePanel = new JPanel();
        tablePanel.setBackground(Color.white);
        tablePanel.setLayout(new BorderLayout());
        // The header is added by hand because a JTable shows its header automatically only inside
        // a JScrollPane. The BorderLayout keeps the header above the rows, and the outer
        // FlowLayout panel keeps both left-aligned at preferred size.
        tablePanel.add(myTable.getTableHeader(), BorderLayout.PAGE_START);
        tablePanel.add(myTable, BorderLayout.CENTER);

        JPanel newPanel = new JPanel();
        newPanel.setBackground(Color.white);
        newPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        newPanel.add(tablePanel);
        returnVector.add(newPanel);

        return returnVector;
    }


    /**
     * Lists 35 HIRS and AMSU-A channels, then five MHS channels, each with limb-corrected,
     * non-limb-corrected and first-guess brightness temperatures; missing values appear as blank
     * cells.
     */
    public Vector buildBrightnessTemperatureTable() {
        Vector returnVector = new Vector();

        returnVector.add(new JLabel(" "));
        returnVector.add(new JLabel("<html><font size=+1><bold>Brightness Temperatures</bold></font></html>"));

        Vector columnNames = new Vector();
        columnNames.add("Level");
        columnNames.add("Limb Corr\nBTemp");
        columnNames.add("Non-Limb Corr\nBTemp");
        columnNames.add("1st Guess\nBTemp");

        // The 35 labels use the same positions as the 35-entry arrays from getRetrievedBTemps,
        // getNonLimbCorrectedTemps and getRetrievedGuessBTemps.
        String[] levels = { "HIRS 1", "HIRS 2", "HIRS 3", "HIRS 4", "HIRS 5",
                            "HIRS 6", "HIRS 7", "HIRS 8", "HIRS 9", "HIRS 10",
                            "HIRS 11", "HIRS 12", "HIRS 13", "HIRS 14", "HIRS 15",
                            "HIRS 16", "HIRS 17", "HIRS 18", "HIRS 19", "HIRS 20",
                            "AMSU-A 1", "AMSU-A 2", "AMSU-A 3", "AMSU-A 4", "AMSU-A 5",
                            "AMSU-A 6", "AMSU-A 7", "AMSU-A 8", "AMSU-A 9",
                            "AMSU-A 10", "AMSU-A 11", "AMSU-A 12", "AMSU-A 13",
                            "AMSU-A 14", "AMSU-A 15" };

        float[] limbCorrectedTemps = getRetrievedBTemps();
        float[] nonLimbCorrectedTemps = getNonLimbCorrectedTemps();
        float[] guessTemps = getRetrievedGuessBTemps();

        Vector tableData = new Vector();

        Vector aRow;
        for (int i=0; i<levels.length; i++) {
            aRow = new Vector(4);

            aRow.add(levels[i]);

            if (limbCorrectedTemps[i] != -999.99f)
                aRow.add("" + EdgeUtils.twoDigits(limbCorrectedTemps[i]));
            else
                aRow.add(" ");

            if (nonLimbCorrectedTemps[i] != -999.99f)
                aRow.add("" + EdgeUtils.twoDigits(nonLimbCorrectedTemps[i]));
            else
                aRow.add(" ");

            if (guessTemps[i] != -999.99f)
                aRow.add("" + EdgeUtils.twoDigits(guessTemps[i]));
            else
                aRow.add(" ");

            tableData.add(aRow);

            // A blank row follows HIRS 20 (i = 19) and AMSU-A 15 (i = 34), separating the
            // instrument groups.
            if ((i == 19) || (i == 34)) {
                aRow = new Vector(4);
                aRow.add(" ");
                aRow.add(" ");
                aRow.add(" ");
                aRow.add(" ");
                tableData.add(aRow);
            }
        }

        // The MHS rows take their values from the AMSU-B getters; the first-guess cells for MHS 1
        // and 2 are blank because getGuessAmsuB marks them missing.
        float[] limbCorrectedMhs = getLimbCorrectedAmsuB();
        float[] nonLimbCorrectedMhs = getNonLimbCorrectedAmsuB();
        float[] guessMhs = getGuessAmsuB();
        String[] mhsLevels = { "MHS 1", "MHS 2", "MHS 3", "MHS 4", "MHS 5" };

        for (int i=0; i<5; i++) {
            aRow = new Vector(4);

            aRow.add(mhsLevels[i]);

            if (limbCorrectedMhs[i] != -999.99f)
                aRow.add("" + EdgeUtils.twoDigits(limbCorrectedMhs[i]));
            else
                aRow.add(" ");

            if (nonLimbCorrectedMhs[i] != -999.99f)
                aRow.add("" + EdgeUtils.twoDigits(nonLimbCorrectedMhs[i]));
            else
                aRow.add(" ");

            if (guessMhs[i] != -999.99f)
                aRow.add("" + EdgeUtils.twoDigits(guessMhs[i]));
            else
                aRow.add(" ");

            tableData.add(aRow);
        }

        JTable myTable = new JTable(tableData, columnNames);
        myTable.setShowHorizontalLines(true);
        myTable.setShowVerticalLines(true);
        myTable.setGridColor(Color.gray);
        myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Header rendering and panel layout repeat buildLevelDataTable, for the same JScrollPane
        // reason.
        MultiLineHeaderRenderer myHeaderRenderer = new MultiLineHeaderRenderer();
        Enumeration e = myTable.getColumnModel().getColumns();
        while (e.hasMoreElements())
            ((TableColumn)e.nextElement()).setHeaderRenderer(myHeaderRenderer);
        EdgeUtils.adjustTableColumnPreferredWidths(myTable, 5);

        JPanel tablePanel = new JPanel();
        tablePanel.setBackground(Color.white);
        tablePanel.setLayout(new BorderLayout());
        tablePanel.add(myTable.getTableHeader(), BorderLayout.PAGE_START);
        tablePanel.add(myTable, BorderLayout.CENTER);

        JPanel newPanel = new JPanel();
        newPanel.setBackground(Color.white);
        newPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        newPanel.add(tablePanel);
        returnVector.add(newPanel);

        return returnVector;
    }

}
