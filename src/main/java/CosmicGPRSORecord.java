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

public class CosmicGPRSORecord extends DataGroup {

	private short buffer[];

	private int data_group_type;

	private String data_group_name;

	private boolean contains_data;

	// The following are the pressure levels at which to start
	// applying the moisture QC comparisons between the raw
	// (sl1.2 and interferometer) moisture data and the GFS
	// analysis data.
	private float TOP_MOISTURE_PRESSURE = 200.0F;

	public CosmicGPRSORecord(short buffer[], String data_group_name,
														 int data_group_type) {

		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;

		addDataBuffer(buffer);

	}

	public CosmicGPRSORecord(String data_group_name, int data_group_type) {

		contains_data = false;

		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;

	}

	/**
	 * buffer stays null until addDataBuffer is called, so any getter that reads it throws
	 * NullPointerException before then.
	 */
	public CosmicGPRSORecord() {
		contains_data = false;
	}

	/**
	 * Copies exactly the first 5000 shorts. A shorter array throws ArrayIndexOutOfBoundsException,
	 * and anything past index 4999 is dropped. contains_data is reset first so that reusing an
	 * instance recomputes it. A buffer made entirely of Short.MIN_VALUE leaves it false.
	 */
	public void addDataBuffer(short buffer[]) {

		contains_data = false;

		// trim the buffer
		this.buffer = new short[5000];
		for (int i = 0; i < 5000; i++) {
			this.buffer[i] = buffer[i];
				// if there's even one value that is not the default
				// "missing data" value (defined as Short.MIN_VALUE),
				// then we consider there to be data in this data group
			if (this.buffer[i] != Short.MIN_VALUE) {
				contains_data = true;
			}
		}

	}

	public boolean containsData() {
		return contains_data;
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
	 * Stored in 1/128 degree, so 4864 gives 38.0. getLongitude uses the same scale.
	 */
	public float getLatitude() {
		return (float) buffer[3] / (float) 128;
	}

	public float getLongitude() {
		return (float) buffer[4] / (float) 128;
	}

	/**
	 * buffer[6] packs month * 100 + day, so 1207 gives month 12 and day 7. Only the day is
	 * zero-padded.
	 */
	public String getDateString() {
		int year, month, day;
		
		year = buffer[5];
		month = buffer[6] / 100;
		day = buffer[6] % 100;

		String string = "";
		string = string + month + "/";
		if (day < 10) string += "0";
		string = string + day + "/" + year;
		
		return string;
	}

	/**
	 * buffer[5] holds the year and buffer[6] holds MMDD, giving YYYYMMDD. The shorts are promoted
	 * to int, so the product does not overflow a short.
	 */
	public int getDate() {
		return buffer[5] * 10000 + buffer[6];
	}

	/**
	 * Only the last two digits of buffer[7] are used as the hour. buffer[8] packs minute * 100 +
	 * second, so 4507 gives 45:07.
	 */
	public String getTimeString() {
		int hour, minute, second;

		hour = buffer[7] % 100;
		minute = buffer[8] / 100;
		second = buffer[8] % 100;

		String string = "";
		string = string + hour + ":";
		// At this point string holds only the hour and a colon, so prepending "0" pads the hour.
		if (hour < 10) string = "0" + string;
		if (minute < 10)
			string = string + "0" + minute + ":";
		else
			string = string + minute + ":";
		if (second < 10)
			string = string + "0" + second;
		else
			string = string + second;
		
		return string;
	}

	/**
	 * Gives HHMMSS as an int, so hour 3 with buffer[8] = 4507 gives 34507.
	 */
	public int getTime() {
		return ((buffer[7] % 100) * 10000 + buffer[8]);
	}

	public String getTerrainString() {
		return "";
	}

	public int getTerrain() {
		return Short.MIN_VALUE;
	}

	public boolean hasSeaNonseaValue() {
		return false;
	}

	public int getSeaNonseaValue() {
		return Short.MIN_VALUE;
	}

	public boolean hasQCFlag() {
		return true;
	}

	/**
	 * Fails only when buffer[46] is exactly 1 or the GFS value screening fails. Any other flag
	 * value passes here, even though the parameter table shows it as "Undefined".
	 */
	public boolean getQCFlag() {

		boolean QCpasses = true;

		// first check for the "quality flag"
		if (buffer[46] == 1) {
			QCpasses = false;
		}

		// next use the GFS values for screening of the sl1.2
		// and interferometer data
		if (!getGFSValueQCFlag()) QCpasses = false;

		return QCpasses;
	}

	/**
	 * Screens each of the 30 GFS levels. Pressure comes from buffer[1990+i] in tenths of a
	 * millibar, and a missing pressure becomes 0, so that level is skipped because 0 is below
	 * TOP_MOISTURE_PRESSURE. Each vapor value is exp(v/1024), so the 1.0E-4 limit fails any stored
	 * value below about -9431 (ln(1.0E-4) = -9.21, and -9.21 * 1024 = -9431). The loop does not
	 * stop at the first failure, but the result is the same.
	 */
	private boolean getGFSValueQCFlag() {

		boolean QCpasses = true;
		float pressure;

		// Each of the GFS pressure levels gets checked against
		// it's own GPS-RO raw sl1.2 and interferometer moisture levels
		// by this test.
		for (int i = 0; i < 30; i++) {
			// get the GFS pressure
			if (buffer[1990+i] == Short.MIN_VALUE)
				pressure = 0.0F;
			else
				pressure = (float) buffer[1990+i] / (float) 10;

			// water vapor levels that are too low are only checked
			// for the sl1.2 and interferometer moisture data at
			// pressures of at least TOP_MOISTURE_PRESSURE
			if (pressure >= TOP_MOISTURE_PRESSURE) {

				// first check the raw sl1.2 moisture value
				if (buffer[1960+i] != Short.MIN_VALUE) {
					// sl1.2 water vapor value
					float vpress = (float) Math.exp((double) buffer[1960+i] / 1024.0);
						// is the vapor pressure too low?  Compute it and check the value.
					if ((vpress < 1.0E-4F)) {
						QCpasses = false;
					}
				}

				// next check the interferometer moisture value
				if (buffer[2110+i] != Short.MIN_VALUE) {
					// interferometer water vapor value
					float vpress = (float) Math.exp((double) buffer[2110+i] / 1024.0);
						// is the vapor pressure too low?  Compute it and check the value.
					if ((vpress < 1.0E-4F)) {
						QCpasses = false;
					}
				}

			}

		}

		return QCpasses;
	}

	public boolean hasCloudFlag() {
		return false;
	}

	public int getCloudFlag() {
		return Short.MIN_VALUE;
	}

	public int getCloudFlagForNarcs() {
		return Short.MIN_VALUE;
	}

	public boolean hasDayNightFlag() {
		return false;
	}

	public int getDayNightFlag() {
		return Short.MIN_VALUE;
	}

	/**
	 * Returns the last non-missing entry of getPressureLevels(), which is decoded from the
	 * lowest-index non-missing slot 660+i. Returns -999.99F when every level is missing. Callers
	 * treat that value as "no surface limit".
	 */
	public float getSurfacePressure() {

		float surface_pressure = -999.99F;

		// use the last available RO retrieved pressure value
		// as the surface pressure level
		float pres[] = getPressureLevels();
		for (int i = 0; i < pres.length; i++) {
			if (pres[i] != -999.99F) {
				surface_pressure = pres[i];
			}
		}

		return surface_pressure;
	}

	/**
	 * Four entries in a fixed order. Temperature, vapor pressure and terrain are always the
	 * Short.MIN_VALUE missing marker.
	 */
	public Vector getSurfaceData() {

		Vector surface_info = new Vector(4);

		// group description
		surface_info.add(getGroupDescription());

		// temperature
		surface_info.add(new Float((float) Short.MIN_VALUE));

		// vapor pressure
		surface_info.add(new Float((float) Short.MIN_VALUE));

		// terrain
		int terrain = getTerrain();
		surface_info.add(new Integer(terrain));

		return surface_info;
	}

	public Vector getCloudTopData() {

		Vector cloud_top_info = new Vector(5);

		// group description
		cloud_top_info.add(getGroupDescription());

		// pressure
		cloud_top_info.add(new Float((float) Short.MIN_VALUE));

		// matched height
		cloud_top_info.add(new Float((float) Short.MIN_VALUE));

		// cloud OD
		cloud_top_info.add(new Float((float) Short.MIN_VALUE));

		// cloud top pressure flag
		cloud_top_info.add(new Boolean(false));

		return cloud_top_info;
	}

	public String[] getProfileNames() {

		String group_description = getGroupDescription();
		String[] names = new String[4];
		names[0] = group_description;
		names[1] = "  ECMWF";
		names[2] = "  NCEP Analysis";
		names[3] = "  Raw Dry";

		return names;
	}

	/**
	 * Kept index-aligned with getProfileNames and with the four slots of every profile array this
	 * class returns.
	 */
	public int[] getProfileTypes() {

		int profile_types[] = new int[4];

		// profile type null used by main retrieval
		profile_types[0] = 0;

		// profile type for GFS data
		profile_types[1] = 2;

		// profile type for the analysis data
		profile_types[2] = 3;

		// profile type for raw dry data
		profile_types[3] = 21;

		return profile_types;
	}

	/**
	 * Returns four profiles in the order of getProfileNames, or all null when there is no data. A
	 * level is added only when its temperature is not -999.99F. Each temperature array must be
	 * index-aligned with its pressure array.
	 */
	public Profile[] getTemperatureProfiles() {

		Profile profiles[] = new Profile[4];

		if (!(containsData())) {
			for (int i = 0; i < profiles.length; i++) {
				profiles[i] = null;
			}
		} else {

			// retrieved profile
			String group_description = getGroupDescription();
			profiles[0] = new Profile(0,
																group_description, 0,
																Color.black, 1, 0);
			float pressures[] = getPressureLevels();
			float temperatures[] = getRetrievedTemps();
			for (int i = 0; i < temperatures.length; i++) {
				if (temperatures[i] != -999.99F) {
					profiles[0].addItem(pressures[i], temperatures[i]);
				}
			}
			profiles[0].trimProfile();

			// GFS profile
			profiles[1] = new Profile(0,
																"   ECMWF", 0,
																Color.black, 1, 0);
			float gfs_pressures[] = getGFSPressureLevels();
			float gfs_temperatures[] = getGFSTemps();
			for (int i = 0; i < gfs_temperatures.length; i++) {
				if (gfs_temperatures[i] != -999.99F) {
					profiles[1].addItem(gfs_pressures[i], gfs_temperatures[i]);
				}
			}
			profiles[1].trimProfile();
			
			// analysis profile
			profiles[2] = new Profile(0,
																"   NCEP Analysis", 0,
																Color.black, 1, 0);
			float analysis_pressures[] = getAnalysisPressureLevels();
			float analysis_temperatures[] = getAnalysisTemps();
			for (int i = 0; i < analysis_temperatures.length; i++) {
				if (analysis_temperatures[i] != -999.99F) {
					profiles[2].addItem(analysis_pressures[i], analysis_temperatures[i]);
				}
			}
			profiles[2].trimProfile();

			// raw dry profile
			profiles[3] = new Profile(0,
																"   Raw Dry", 0,
																Color.black, 1, 0);
			float raw_pressures[] = getRawPressureLevels();
			float raw_temps[] = getRawTemps();
			for (int i = 0; i < raw_temps.length; i++) {
				if (raw_temps[i] != -999.99F) {
					profiles[3].addItem(raw_pressures[i], raw_temps[i]);
				}
			}
			profiles[3].trimProfile();

		}

		return profiles;
	}

	/**
	 * Same layout as the temperature profiles, but only levels at or above TOP_MOISTURE_PRESSURE
	 * (200 mb) are kept. The raw dry slot never gets any points.
	 */
	public Profile[] getDewpointProfiles() {

		Profile profiles[] = new Profile[4];
		profiles[0] = null;

		if (!(containsData())) {
			for (int i = 0; i < profiles.length; i++) {
				profiles[i] = null;
			}
		} else {

			// retrieved profile
			String group_description = getGroupDescription();
			profiles[0] = new Profile(0,
																group_description, 0,
																Color.black, 1, 1);
			float pressures[] = getPressureLevels();
			float dewpoints[] = getRetrievedDewpoints();
			for (int i = 0; i < dewpoints.length; i++) {
				if (dewpoints[i] != -999.99F) {
					if (pressures[i] >= TOP_MOISTURE_PRESSURE) {
						profiles[0].addItem(pressures[i], dewpoints[i]);
					}
				}
			}
			profiles[0].trimProfile();

			// GFS profile
			profiles[1] = new Profile(0,
																"   ECMWF", 0,
																Color.black, 1, 1);
			float gfs_pressures[] = getGFSPressureLevels();
			float gfs_dewpoints[] = getGFSDewpoints();
			for (int i = 0; i < gfs_dewpoints.length; i++) {
				if (gfs_dewpoints[i] != -999.99F) {
					if (gfs_pressures[i] >= TOP_MOISTURE_PRESSURE) {
						profiles[1].addItem(gfs_pressures[i], gfs_dewpoints[i]);
					}
				}
			}
			profiles[1].trimProfile();
			
			// analysis profile
			profiles[2] = new Profile(0,
																"   NCEP Analysis", 0,
																Color.black, 1, 1);
			float analysis_pressures[] = getAnalysisPressureLevels();
			float analysis_dewpoints[] = getAnalysisDewpoints();
			for (int i = 0; i < analysis_dewpoints.length; i++) {
				if (analysis_dewpoints[i] != -999.99F) {
					if (analysis_pressures[i] >= TOP_MOISTURE_PRESSURE) {
						profiles[2].addItem(analysis_pressures[i], analysis_dewpoints[i]);
					}
				}
			}
			profiles[2].trimProfile();

			// raw dry profile
			profiles[3] = new Profile(0,
																"   Raw Dry", 0,
																Color.black, 1, 1);
			profiles[3].trimProfile();

		}

		return profiles;
	}

	/**
	 * Only slot 0 can be non-null. It also becomes null when no level at or above 200 mb has a
	 * vapor value.
	 */
	public Profile[] getWaterVaporProfiles() {

		Profile profiles[] = new Profile[4];
		for (int i = 0; i < profiles.length; i++)
			profiles[i] = null;

		if (containsData()) {
			// retrieved profile
			String group_description = getGroupDescription();
			profiles[0] = new Profile(0,
																group_description, 0,
																Color.black, 1, 1);
			float water_vapor[] = getRetrievedWaterVapor();
			float pressures[] = getPressureLevels();
			for (int i = 0; i < water_vapor.length; i++) {
				if (water_vapor[i] != -999.99F) {
					if (pressures[i] >= TOP_MOISTURE_PRESSURE) {
						profiles[0].addItem(pressures[i], water_vapor[i]);
					}
				}
			}
			profiles[0].trimProfile();
				// if this profile has zero points, because they were all trimmed,
				// then indicate that there is no water vapor profile
			if (profiles[0].getNumberOfPoints() == 0)
				profiles[0] = null;
		}

		return profiles;
	}

	/**
	 * Returns -32768.0F whenever no value can be given: the requested level is at a higher
	 * pressure than the surface, the type is 6 or above, or the interpolation yields nothing.
	 * Types 3 to 5 use the 30 GFS levels, and all other types use the 200 retrieved levels.
	 */
	public float getDataValue(int data_type, float at_pressure_level) {

		float return_value = -32768.0F;
		float pressures[] = null;

			// check for pressure level above the surface
		float surface_pressure = getSurfacePressure();
		if ((surface_pressure == -999.99F) || (at_pressure_level <= surface_pressure)) {

				// data type
			// 0 - Retrieved temperature
			// 1 - Retrieved mixing ratio
			// 2 - Retrieved dewpoint
			// 3 - GFS temperature
			// 4 - GFS mixing ratio
			// 5 - GFS dewpoint
			// 6, 7, 8 - Raw Dry and Raw Wet data
			// 9 and above - Interferometer and sl1.2 data

				// get the pressure levels
			pressures = getPressureLevels();
			if ((data_type == 3) || (data_type == 4) || (data_type == 5)) {
				pressures = getGFSPressureLevels();
			}

			if (data_type >= 9) {
					// these types are incompatible with the cosmic data
					// (interferometer and sl1.2)
				return_value = -32768.0F;
			} else if ((data_type == 6) || (data_type == 7) || (data_type == 8)) {
					// data for Raw Dry and Raw Wet is not available
				return_value = -32768.0F;
			} else {
					// assume Temperature or dewpoint

					// if the type is GFS or Retrieved temperature
				if ((data_type == 0) || (data_type == 3)) {

						// defaults to Retrieved Temps
					float temps[] = getRetrievedTemps();
					if (data_type == 3) {
						temps = getGFSTemps();
					}
					float last_pressure = -32768.0F;
					int last_index = Short.MIN_VALUE;
						// find the first available level of the profile
					for (int i = pressures.length - 1; i >= 0; i--) {
						if (pressures[i] != -999.99F) {
							last_pressure = pressures[i];
							last_index = i;
						}
					}
					// For example, a topmost level of 10.3 becomes 10.0. The array is a fresh copy
					// from getPressureLevels or getGFSPressureLevels, so the buffer itself is
					// never changed.
					if ((last_pressure > 10.0F) && (last_pressure <= 10.5F)) {
							// if this level is just short of 10 mb, then we call it 10 mb
						pressures[last_index] = 10.0F;
					}
					return_value = EdgeUtils.interpolateTemperature(at_pressure_level,
																																	temps, pressures);

				} else {

					// this calculates dewpoint
					float vapor_pressures[] = getRetrievedWaterVapor();
					if ((data_type == 4) || (data_type == 5)) {
						vapor_pressures = getGFSWaterVapor();
					}

					// convert vapor pressures to dewpoints, then interpolate
					for (int i = 0; i < vapor_pressures.length; i++) {
						if (vapor_pressures[i] != -999.99F) {
							vapor_pressures[i] =
								EdgeUtils.convertToDewPoint(vapor_pressures[i],
																										pressures[i]);
						}
					}
					return_value = EdgeUtils.interpolateTemperature(at_pressure_level,
																																	vapor_pressures, pressures);

					// if we are returning mixing ratio, then convert this dewpoint
					if ((return_value != -32768.0F) &&
							((data_type == 1) || (data_type == 4))) {
						float mixing_ratio =
							EdgeUtils.convertToMixingRatio(at_pressure_level,
																						 return_value);
						return_value = mixing_ratio;
					}

				}
			}

		} else {
			return_value = -32768.0F;
		}

		return return_value;
	}

	/**
	 * Each vector holds pressure, temp, pressure and dewpoint arrays, in the order of
	 * getProfileNames. Missing entries are -999.99F.
	 */
	public Vector[] getDataForVstats(int coords_type) {

		// this object can have up to four different profiles
		Vector profiles[] = new Vector[4];

		// retrieved profile
		profiles[0] = new Vector(4);
		// GFS profile
		profiles[1] = new Vector(4);
		// analysis profile
		profiles[2] = new Vector(4);
		// raw dry profile
		profiles[3] = new Vector(4);

		float pressures[] = getPressureLevels();
		float temps[] = getRetrievedTemps();
		float dewpoints[] = getRetrievedDewpoints();
			// vstats data vector:  pressure, temp, pressure, dewpoint
		profiles[0].add(pressures);
		profiles[0].add(temps);
		profiles[0].add(pressures);
		profiles[0].add(dewpoints);

		pressures = getGFSPressureLevels();
		temps = getGFSTemps();
		dewpoints = getGFSDewpoints();
			// vstats data vector:  pressure, temp, pressure, dewpoint
		profiles[1].add(pressures);
		profiles[1].add(temps);
		profiles[1].add(pressures);
		profiles[1].add(dewpoints);

		pressures = getAnalysisPressureLevels();
		temps = getAnalysisTemps();
		dewpoints = getAnalysisDewpoints();
			// vstats data vector:  pressure, temp, pressure, dewpoint
		profiles[2].add(pressures);
		profiles[2].add(temps);
		profiles[2].add(pressures);
		profiles[2].add(dewpoints);

		pressures = getRawPressureLevels();
		temps = getRawTemps();
		// The raw dry profile has no moisture, so its dewpoints are all missing but the array
		// matches the 300 raw pressures in length.
		dewpoints = new float[pressures.length];
		Arrays.fill(dewpoints, -999.99F);
			// vstats data vector:  pressure, temp, pressure, dewpoint
		profiles[3].add(pressures);
		profiles[3].add(temps);
		profiles[3].add(pressures);
		profiles[3].add(dewpoints);

		return profiles;

	}

	/**
	 * Decodes the 200 retrieved levels from buffer[660..859] in reverse order: buffer[660+i] goes
	 * to pres[199-i]. Slots i < 80 are tenths and the rest are hundredths, so a stored 8500 at i =
	 * 10 gives 850.0 and at i = 150 gives 85.00. Missing becomes -999.99F.
	 */
	private float[] getPressureLevels() {

		float pres[] = new float[200];

		for (int i = 0; i < 200; i++) {
			if (buffer[660+i] == Short.MIN_VALUE) {
				pres[199-i] = -999.99F;
			} else {
				if (i < 80)
					pres[199-i] = (float) buffer[660+i] / (float) 10;
				else	// lowest 120 values are at 0.01 mb resolution
					pres[199-i] = (float) buffer[660+i] / (float) 100;
			}
		}
		
		return pres;

	}

	private float getPressureLevelValue(int level) {

		float pres = -999.99F;

		if (buffer[660+199-level] != Short.MIN_VALUE) {
			if ((199-level) < 81)
				pres = (float) buffer[660+199-level] / (float) 10;
			else	// lowest 120 values are at 0.01 mb accuracy
				pres = (float) buffer[660+199-level] / (float) 100;
		}
		
		return pres;

	}

	/**
	 * Stored as a natural log times 1024: 0 gives 1.0, 1024 gives about 2.718, and -2048 gives
	 * about 0.135. The order is reversed like the pressure levels.
	 */
	private float[] getWaterVaporPressures() {

		float wvap[] = new float[200];

		for (int i = 0; i < 200; i++) {
			if (buffer[460+i] == Short.MIN_VALUE) {
				wvap[199-i] = -999.99F;
			} else {
				wvap[199-i] = (float) Math.exp((double) buffer[460+i] / 1024.0);
			}
		}
		
		return wvap;

	}

	/**
	 * buffer[260..459] is stored in 1/64 units, so 17472 gives 273.0. Any level whose pressure is
	 * greater than the surface pressure is blanked to -999.99F. Every call re-decodes the
	 * pressures twice, once here and once inside getSurfacePressure.
	 */
	private float[] getRetrievedTemps() {

		float temps[] = new float[200];
		float pressures[] = getPressureLevels();

		// this routine reverses the order of the pressures
		// and saves the temps as floats
		float surface_pressure = getSurfacePressure();
		for (int i = 0; i < 200; i++) {
			if (buffer[260+i] == Short.MIN_VALUE) {
				temps[199-i] = -999.99F;
			} else {
				temps[199-i] = (float) buffer[260+i] / 64.0F;
			}
			// use the pressure level to weed out values
			// below the surface (there seem to often be some)
			if (surface_pressure != -999.99F) {
				if (pressures[199-i] > surface_pressure)
					temps[199-i] = -999.99F;
			}
		}
		
		return temps;

	}

	private float[] getRetrievedWaterVapor() {

		float wvpress[] = new float[200];
		float pressures[] = getPressureLevels();

		// this routine reverses the order of the vapor pressures
		// and saves them as floats
		float surface_pressure = getSurfacePressure();
		for (int i = 0; i < 200; i++) {
			if (buffer[1660+i] == Short.MIN_VALUE) {
				wvpress[199-i] = -999.99F;
			} else {
				wvpress[199-i] = (float) Math.exp((double) buffer[1660+i] / 1024.0);
			}
			// use the pressure level to weed out values
			// below the surface, as the temperatures do
			if (surface_pressure != -999.99F) {
				if (pressures[199-i] > surface_pressure)
					wvpress[199-i] = -999.99F;
			}
		}
		
		return wvpress;

	}

	private float getRetrievedWVapValue(int level) {

		float wvapor = -999.99F;

		if (buffer[1660+199-level] != Short.MIN_VALUE) {
			wvapor = (float) Math.exp((double) buffer[1660+199-level] / 1024.0);
		}
		
		return wvapor;

	}

	/**
	 * The dewpoints stay in the same reversed index order as getPressureLevels. A missing vapor
	 * value stays -999.99F and is never passed to the conversion.
	 */
	private float[] getRetrievedDewpoints() {

		float dewpoints[] = new float[200];

		float vapor_pressure[] = getRetrievedWaterVapor();
		float pressures[] = getPressureLevels();

		for (int i = 0; i < 200; i++) {
			if (vapor_pressure[i] == -999.99F) {
				dewpoints[i] = -999.99F;
			} else {
				dewpoints[i] =
					EdgeUtils.convertToDewPoint(vapor_pressure[i],
																							pressures[i]);
			}
		}

		return dewpoints;

	}

	/**
	 * 30 levels from buffer[1990..2019] in tenths of a millibar, reversed so that buffer[1990+i]
	 * goes to pres[29-i].
	 */
	private float[] getGFSPressureLevels() {

		float pres[] = new float[30];

		for (int i = 0; i < 30; i++) {
			if (buffer[1990+i] == Short.MIN_VALUE) {
				pres[29-i] = -999.99F;
			} else {
				pres[29-i] = (float) buffer[1990+i] / (float) 10;
			}
		}
		
		return pres;

	}

	/**
	 * buffer[1930..1959] is stored in 1/64 units and reversed like the GFS pressures.
	 */
	private float[] getGFSTemps() {

		float temps[] = new float[30];

		// this routine reverses the order of the levels
		// and saves the temps as floats
		for (int i = 0; i < 30; i++) {
			if (buffer[1930+i] == Short.MIN_VALUE) {
				temps[29-i] = -999.99F;
			} else {
				temps[29-i] = (float) buffer[1930+i] / 64.0F;
			}
		}
		
		return temps;

	}

	private float[] getGFSWaterVapor() {

		float wvap[] = new float[30];

		for (int i = 0; i < 30; i++) {
			if (buffer[2110+i] == Short.MIN_VALUE) {
				wvap[29-i] = -999.99F;
			} else {
				wvap[29-i] = (float) Math.exp((double) buffer[2110+i] / 1024.0);
			}
		}
		
		return wvap;

	}

	private float[] getGFSDewpoints() {

		float dewpoints[] = new float[30];

		float vapor_pressure[] = getGFSWaterVapor();
		float pressures[] = getGFSPressureLevels();

		for (int i = 0; i < 30; i++) {
			if (vapor_pressure[i] == -999.99F) {
				dewpoints[i] = -999.99F;
			} else {
				dewpoints[i] =
					EdgeUtils.convertToDewPoint(vapor_pressure[i],
																							pressures[i]);
			}
		}

		return dewpoints;

	}

	/**
	 * 30 levels from buffer[4410..4439] in tenths, reversed the same way as the GFS levels.
	 */
	private float[] getAnalysisPressureLevels() {

		float pres[] = new float[30];

		for (int i = 0; i < 30; i++) {
			if (buffer[4410+i] == Short.MIN_VALUE) {
				pres[29-i] = -999.99F;
			} else {
				pres[29-i] = (float) buffer[4410+i] / (float) 10;
			}
		}
		
		return pres;

	}

	private float[] getAnalysisTemps() {

		float temps[] = new float[30];

		for (int i = 0; i < 30; i++) {
			if (buffer[4350+i] == Short.MIN_VALUE) {
				temps[29-i] = -999.99F;
			} else {
				temps[29-i] = (float) buffer[4350+i] / 64.0F;
			}
		}
		
		return temps;

	}

	private float[] getAnalysisWaterVapor() {

		float wvap[] = new float[30];

		for (int i = 0; i < 30; i++) {
			if (buffer[4470+i] == Short.MIN_VALUE) {
				wvap[29-i] = -999.99F;
			} else {
				wvap[29-i] = (float) Math.exp((double) buffer[4470+i] / 1024.0);
			}
		}
		
		return wvap;

	}

	private float[] getAnalysisDewpoints() {

		float dewpoints[] = new float[30];

		float vapor_pressure[] = getAnalysisWaterVapor();
		float pressures[] = getAnalysisPressureLevels();

		for (int i = 0; i < 30; i++) {
			if (vapor_pressure[i] == -999.99F) {
				dewpoints[i] = -999.99F;
			} else {
				dewpoints[i] =
					EdgeUtils.convertToDewPoint(vapor_pressure[i],
																							pressures[i]);
			}
		}

		return dewpoints;

	}

	/**
	 * 300 raw levels from buffer[2780..3079]. Unlike the retrieved and GFS arrays, these are not
	 * reversed. The first 40 are hundredths and the rest are tenths.
	 */
	private float[] getRawPressureLevels() {

		float pres[] = new float[300];

		for (int i = 0; i < 300; i++) {
			if (buffer[2780+i] == Short.MIN_VALUE) {
				pres[i] = -999.99F;
			} else {
				if (i <= 39)
					// the top 40 values are at 0.01 mb accuracy
					pres[i] = (float) buffer[2780+i] / (float) 100;
				else
					// the rest are correct to 0.1 mb
					pres[i] = (float) buffer[2780+i] / (float) 10;
			}
		}
		
		return pres;

	}

	/**
	 * buffer[2480..2779] is stored in 1/64 units and kept in buffer order, so it lines up with
	 * getRawPressureLevels.
	 */
	private float[] getRawTemps() {

		float temps[] = new float[300];

		for (int i = 0; i < 300; i++) {
			if (buffer[2480+i] == Short.MIN_VALUE) {
				temps[i] = -999.99F;
			} else {
				temps[i] = (float) buffer[2480+i] / 64.0F;
			}
		}
		
		return temps;

	}

	/**
	 * Returns an empty vector when there is no data. Otherwise it holds one five-entry vector:
	 * name, latitude, longitude, date and time.
	 */
	public Vector getGroupCollocationInfo() {

		// this builds and returns a vector of colocated data
		// info that can be added to the popup menu of collocated data
		
		Vector groupsNames = new Vector();

		if (containsData()) {

			Vector groupName = new Vector(5);
			groupName.add(getGroupDescription());
			groupName.add(""+EdgeUtils.twoDigits(getLatitude()));
			groupName.add(""+EdgeUtils.twoDigits(getLongitude()));
			groupName.add(getDateString());
			groupName.add(getTimeString()+" Z");
			groupsNames.add(groupName);

		}

		return groupsNames;
	}

	/**
	 * Builds one five-entry vector per profile name: group, profile name, then the temperature,
	 * dewpoint and water vapor profiles. Any of the last three may be null. The Profile objects
	 * are rebuilt on every call, so the rounding below never compounds.
	 */
	public Vector[] getProfileData() {

		String group_description = getGroupDescription();
		String profile_names[] = getProfileNames();
		Profile temperatures[] = getTemperatureProfiles();
		Profile dewpoints[] = getDewpointProfiles();
		Profile wvap_pressures[] = getWaterVaporProfiles();

		Vector profiles[] = new Vector[profile_names.length];

		for (int i = 0; i < profile_names.length; i++) {

			profiles[i] = new Vector(5);

			// group name
			profiles[i].add(group_description);

			// profile name
			if (profile_names[i].equals(group_description)) {
				// profile_names is a fresh array from getProfileNames, so this rename only affects
				// this call.
				profile_names[i] = "Retrieval";
			}
			profiles[i].add(profile_names[i].trim());

			// temperature profile
			if (temperatures[i] != null) {
				// round the pressure values
				for (int j = 0; j < temperatures[i].getNumberOfPoints(); j++) {
					// Truncates toward zero instead of rounding. Below 1 it keeps hundredths,
					// below 10 it keeps tenths, and otherwise it keeps whole millibars, so 0.567
					// becomes 0.56, 5.67 becomes 5.6 and 850.9 becomes 850.
					float value = temperatures[i].getPressure(j);
					float rounded;
					if (value < 1.0F) {
						rounded = (float) ((int) (value * 100.0F)) / 100.0F;
					} else if (value < 10.0F) {
						rounded = (float) ((int) (value *  10.0F)) /  10.0F;
					} else {
						rounded = (float) ((int) value             /   1.0F);
					}					
					temperatures[i].setPressure(j, rounded);
				}
			}
			profiles[i].add(temperatures[i]);

			// dewpoint profile
			if (dewpoints[i] != null) {
				// round the pressure values
				for (int j = 0; j < dewpoints[i].getNumberOfPoints(); j++) {
					float value = dewpoints[i].getPressure(j);
					float rounded;
					if (value < 1.0F) {
						rounded = (float) ((int) (value * 100.0F)) / 100.0F;
					} else if (value < 10.0F) {
						rounded = (float) ((int) (value *  10.0F)) /  10.0F;
					} else {
						rounded = (float) ((int) value             /   1.0F);
					}
					dewpoints[i].setPressure(j, rounded);
				}
			}
			profiles[i].add(dewpoints[i]);

			// wvap pressure profile
			if (wvap_pressures[i] != null) {
				// round the pressure values
				for (int j = 0; j < wvap_pressures[i].getNumberOfPoints(); j++) {
					float value = wvap_pressures[i].getPressure(j);
					float rounded;
					if (value < 1.0F) {
						rounded = (float) ((int) (value * 100.0F)) / 100.0F;
					} else if (value < 10.0F) {
						rounded = (float) ((int) (value *  10.0F)) /  10.0F;
					} else {
						rounded = (float) ((int) value             /   1.0F);
					}
					wvap_pressures[i].setPressure(j, rounded);
				}
			}
			profiles[i].add(wvap_pressures[i]);

		}

		return profiles;
	}

	public Vector getDataGroupData() {

		Vector group_data = new Vector();

		group_data.add(new JLabel(" "));
		JLabel data_group_name = new JLabel("<html><font size=+1>" +
																				"<bold>" + getGroupDescription() +
																				"</bold></font></html>");
		group_data.add(data_group_name);
		group_data.add(new JLabel(" "));

		// Without data, a short explanation is shown instead of the three tables.
		if (!(contains_data)) {
			group_data.add(new JLabel(" "));
			group_data.add(new JLabel("Satellite Not Available"));
			group_data.add(new JLabel(" "));
			group_data.add(new JLabel("The selected satellite was not matched to the other"));
			group_data.add(new JLabel("satellite/radiosondes in this collocation."));
		} else {

			Vector group_table = buildParameterTable();
			for (int i = 0; i < group_table.size(); i++)
				group_data.add(group_table.elementAt(i));

			group_table = buildLevelDataTable();
			for (int i = 0; i < group_table.size(); i++)
				group_data.add(group_table.elementAt(i));

			group_table = buildGFSLevelDataTable();
			for (int i = 0; i < group_table.size(); i++)
				group_data.add(group_table.elementAt(i));

		}

		return group_data;
	}

	private Vector buildParameterTable() {

		Vector data_panels = new Vector();

		// build the table column headings

		Vector col_names = new Vector();
		col_names.add("");
		col_names.add("");

		// build the table

		Vector rows = new Vector();

		Vector row1 = new Vector(2);
		row1.add("Quality Flag");
		// 0 means passed. 1 means failed, with the reason text taken from buffer[48..57]. Any
		// other value is shown as "Undefined".
		if (buffer[ 46] == 0) {
			row1.add("Passed");
		} else if (buffer[46] == 1) {
			// the quality flag is a set of bytes with a series of characters
			// that describe what caused the data to fail QC
			String qc_info = "";
			for (int i = 0; i < 10; i++) {
				short next = buffer[48+i];
				if (next != Short.MIN_VALUE) {
					// Each short carries two characters, high byte first. Missing shorts are
					// skipped, so the text simply gets shorter.
					byte high_byte = (byte) (next >> 8);
					byte low_byte = (byte) (next % 128);
					qc_info = qc_info + (char) high_byte + (char) low_byte;
				}
			}
			row1.add(qc_info);
		} else {
			row1.add("Undefined: " + buffer[46]);
		}
		rows.add(row1);
		Vector row1b = new Vector(2);
		row1b.add("GFS Value Screening");
		if (getGFSValueQCFlag()) {
			row1b.add("Passed");
		} else {
			row1b.add("Failed");
		}
		rows.add(row1b);

		Vector row2 = new Vector(2);
		row2.add(" ");
		row2.add(" ");
		rows.add(row2);

		Vector row3 = new Vector(2);
		row3.add("Scene Type");
		if (buffer[1] == 0) {
			row3.add("Scene");
		} else if (buffer[1] == 1) {
			row3.add("Retrieved Scene");
		} else {
			row3.add("not available");
		}
		rows.add(row3);

		Vector row4 = new Vector(2);
		row4.add("Data Frame Number");
		if (buffer[9] != Short.MIN_VALUE) {
			row4.add("" + buffer[9]);
		} else {
			row4.add("not available");
		}
		rows.add(row4);

		Vector row5 = new Vector(2);
		row5.add("Occultation ID");
		if (buffer[10] != Short.MIN_VALUE) {
			row5.add("" + buffer[10]);
		} else {
			row5.add("not available");
		}
		rows.add(row5);

		Vector row6 = new Vector(2);
		row6.add("Reference Sat ID");
		if (buffer[18] != Short.MIN_VALUE) {
			row6.add(""+buffer[18]);
		} else {
			row6.add("not available");
		}
		rows.add(row6);

		Vector row7 = new Vector(2);
		row7.add("Occulting Sat ID");
		if (buffer[19] != Short.MIN_VALUE) {
			row7.add(""+buffer[19]);
		} else {
			row7.add("not available");
		}
		rows.add(row7);

		Vector row8 = new Vector(2);
		row8.add(" ");
		row8.add(" ");
		rows.add(row8);

		Vector row9 = new Vector(2);
		row9.add("File Stamp");
		String file_stamp = "";
		// Twelve shorts give a stamp of up to 24 characters, taken from buffer[28..39].
		for (int i = 0; i < 12; i++) {
			short next = buffer[28+i];
			if (next != Short.MIN_VALUE) {
				byte high_byte = (byte) (next >> 8);
				byte low_byte = (byte) (next % 128);
				file_stamp = file_stamp + (char) high_byte + (char) low_byte;
			}
		}
		row9.add(file_stamp);
		rows.add(row9);

		Vector row11 = new Vector(2);
		row11.add("Processing Center");
		String center = "";
		// Six shorts give up to 12 characters, taken from buffer[40..45].
		for (int i = 0; i < 6; i++) {
			short next = buffer[40+i];
			if (next != Short.MIN_VALUE) {
				byte high_byte = (byte) (next >> 8);
				byte low_byte = (byte) (next % 128);
				center = center + (char) high_byte + (char) low_byte;
			}
		}
		row11.add(center);
		rows.add(row11);
		
		// build the table
		JTable dg_table = new JTable(rows, col_names);

		dg_table.setShowHorizontalLines(false);
		dg_table.setShowVerticalLines(false);

		// With auto-resize off, the widths set by adjustTableColumnPreferredWidths are kept.
		dg_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		EdgeUtils.adjustTableColumnPreferredWidths(dg_table, 10);

		JPanel dg_panel = new JPanel();
		dg_panel.setBackground(Color.white);
		dg_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dg_panel.add(dg_table);

		data_panels.add(dg_panel);

		return data_panels;
	}

	public Vector buildLevelDataTable() {

		Vector data_panels = new Vector();

		data_panels.add(new JLabel(" "));
		data_panels.add(new JLabel("<html><font size=+1><bold>" +
															 "Level Data" + "</bold></font></html>"));

		// build the table column headings

		Vector col_names = new Vector();
		col_names.add("Altitude");
		col_names.add("Pressure");
		col_names.add("Temperature");
		col_names.add("Vapor\nPressure");
		col_names.add("Product\nMixing Ratio");
		col_names.add("Refractivity");
		col_names.add("Latitude");
		col_names.add("Longitude");
		col_names.add("Product\nRef Obs");

		// build the table

		Vector rows = new Vector();
		
		// start with index 199 and move down to zero so that the lowest
		// altitudes appear first
		for (int ctr = 199; ctr >= 0; ctr--) {

			Vector row = new Vector(9);

			// altitude
			if (buffer[60+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[60+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// pressure
			if (buffer[660+ctr] != Short.MIN_VALUE) {
				// Uses the same tenths and hundredths split as getPressureLevels, so the table
				// matches the plotted pressures.
				if (ctr < 80)
					row.add(""+EdgeUtils.oneDigit((float) buffer[660+ctr] / (float) 10));
				else	// lowest 120 values are at 0.01 mb resolution
					row.add(""+EdgeUtils.twoDigits((float) buffer[660+ctr] / (float) 100));
			} else {
				row.add(" ");
			}

			// temperature
			if (buffer[260+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits((float) buffer[260+ctr] / 64.0F));
			} else {
				row.add(" ");
			}

			// vapor pressure
			if (buffer[460+ctr] != Short.MIN_VALUE) {
				row.add(""+
								EdgeUtils.fourDigits((float) Math.exp((double) buffer[460+ctr] / 1024.0)));
			} else {
				row.add(" ");
			}

			// product mixing ratio
			if (buffer[1660+ctr] != Short.MIN_VALUE) {
				row.add(""+
								EdgeUtils.fourDigits((float) Math.exp((double) buffer[1660+ctr] / 1024.0)));
			} else {
				row.add(" ");
			}
			
			// refractivity
			if (buffer[860+ctr] != Short.MIN_VALUE) {
				if (ctr < 80)
					row.add(""+EdgeUtils.oneDigit((float) buffer[860+ctr] / (float) 10));
				else	// lowest 120 values are at 0.01 resolution
					row.add(""+EdgeUtils.twoDigits((float) buffer[860+ctr] / (float) 100));
			} else {
				row.add(" ");
			}

			// Latitude
			if (buffer[1060+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits(((float) buffer[1060+ctr]) / 128.0F));
			} else {
				row.add(" ");
			}

			// Longitude
			if (buffer[1260+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits(((float) buffer[1260+ctr]) / 128.0F));
			} else {
				row.add(" ");
			}

			// Refractivity Bending Angles
			if (buffer[1460+ctr] != Short.MIN_VALUE) {
				if (ctr < 80)
					row.add(""+EdgeUtils.oneDigit((float) buffer[1460+ctr] / (float) 10));
				else	// lowest 120 values are at 0.01 resolution
					row.add(""+EdgeUtils.twoDigits((float) buffer[1460+ctr] / (float) 100));
			} else {
				row.add(" ");
			}

			rows.add(row);
		}
		
		// build the table
		JTable dg_table = new JTable(rows, col_names);

		dg_table.setShowHorizontalLines(true);
		dg_table.setShowVerticalLines(true);
		dg_table.setGridColor(Color.gray);

		dg_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The column names contain "\n" breaks, so this renderer is set on every column.
		MultiLineHeaderRenderer header_renderer = new MultiLineHeaderRenderer();
		Enumeration columns = dg_table.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			((TableColumn) columns.nextElement()).setHeaderRenderer(header_renderer);
		}

		EdgeUtils.adjustTableColumnPreferredWidths(dg_table, 5);

		JPanel tmp_panel = new JPanel();
		tmp_panel.setBackground(Color.white);
		tmp_panel.setLayout(new BorderLayout());
		// A JTable shows its header on its own only inside a JScrollPane, so the header is placed
		// here explicitly.
		tmp_panel.add(dg_table.getTableHeader(), BorderLayout.PAGE_START);
		tmp_panel.add(dg_table, BorderLayout.CENTER);
		JPanel dg_panel = new JPanel();
		dg_panel.setBackground(Color.white);
		dg_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dg_panel.add(tmp_panel);

		data_panels.add(dg_panel);

		return data_panels;
	}

	public Vector buildGFSLevelDataTable() {

		Vector data_panels = new Vector();

		data_panels.add(new JLabel(" "));
		data_panels.add(new JLabel("<html><font size=+1><bold>" +
															 "NCEP GFS Level Data" + "</bold></font></html>"));

		// build the table column headings

		Vector col_names = new Vector();
		col_names.add("ECMWF\nAltitude");
		col_names.add("ECMWF\nPressure");
		col_names.add("ECMWF\nTemperature");
		col_names.add("ECMWF\nVapor\nPressure");
		col_names.add("ECMWF\nMixing Ratio");
		col_names.add("ECMWF\nRefractivity");
		col_names.add("ECMWF\nLatitude");
		col_names.add("ECMWF\nLongitude");
		col_names.add(" ");
		col_names.add("Analysis\nAltitude");
		col_names.add("Analysis\nPressure");
		col_names.add("Analysis\nTemperature");
		col_names.add("Analysis\nVapor\nPressure");
		col_names.add("Analysis\nMixing Ratio");
		col_names.add("Analysis\nRefractivity");

		// build the table

		Vector rows = new Vector();
		
		// start with index 29 and move down to zero so that the lowest
		// altitudes appear first
		for (int ctr = 29; ctr >= 0; ctr--) {

			// Fifteen entries to match the fifteen column names, including the blank spacer column
			// between the ECMWF and Analysis columns.
			Vector row = new Vector(15);

			// GFS Altitude
			if (buffer[1900+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[1900+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// GFSpressure
			if (buffer[1990+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[1990+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// GFS temperature
			if (buffer[1930+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits((float) buffer[1930+ctr] / 64.0F));
			} else {
				row.add(" ");
			}

			// GFS vapor pressure
			if (buffer[1960+ctr] != Short.MIN_VALUE) {
				row.add(""+
								EdgeUtils.fourDigits((float) Math.exp((double) buffer[1960+ctr] / 1024.0)));
			} else {
				row.add(" ");
			}

			// GFS mixing ratio
			if (buffer[2110+ctr] != Short.MIN_VALUE) {
				row.add(""+
								EdgeUtils.fourDigits((float) Math.exp((double) buffer[2110+ctr] / 1024.0)));
			} else {
				row.add(" ");
			}
			
			// GFS refractivity
			if (buffer[2020+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[2020+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// GFS Latitude
			if (buffer[2050+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits(((float) buffer[2050+ctr]) / 128.0F));
			} else {
				row.add(" ");
			}

			// GFS Longitude
			if (buffer[2080+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits(((float) buffer[2080+ctr]) / 128.0F));
			} else {
				row.add(" ");
			}

			// space between ECMWF and Analysis
			row.add(" ");

			// Analysis Altitude
			if (buffer[4320+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[4320+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// Analysispressure
			if (buffer[4410+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[4410+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// Analysis temperature
			if (buffer[4350+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.twoDigits((float) buffer[4350+ctr] / 64.0F));
			} else {
				row.add(" ");
			}

			// Analysis vapor pressure
			if (buffer[4380+ctr] != Short.MIN_VALUE) {
				row.add(""+
								EdgeUtils.fourDigits((float) Math.exp((double) buffer[4380+ctr] / 1024.0)));
			} else {
				row.add(" ");
			}

			// Analysis mixing ratio
			if (buffer[4470+ctr] != Short.MIN_VALUE) {
				row.add(""+
								EdgeUtils.fourDigits((float) Math.exp((double) buffer[4470+ctr] / 1024.0)));
			} else {
				row.add(" ");
			}
			
			// Analysis refractivity
			if (buffer[4440+ctr] != Short.MIN_VALUE) {
				row.add(""+EdgeUtils.oneDigit((float) buffer[4440+ctr] / (float) 10));
			} else {
				row.add(" ");
			}

			// add a row to the table
			rows.add(row);
		}
		
		// build the table
		JTable dg_table = new JTable(rows, col_names);

		dg_table.setShowHorizontalLines(true);
		dg_table.setShowVerticalLines(true);
		dg_table.setGridColor(Color.gray);

		dg_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		MultiLineHeaderRenderer header_renderer = new MultiLineHeaderRenderer();
		Enumeration columns = dg_table.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			((TableColumn) columns.nextElement()).setHeaderRenderer(header_renderer);
		}

		EdgeUtils.adjustTableColumnPreferredWidths(dg_table, 5);

		JPanel tmp_panel = new JPanel();
		tmp_panel.setBackground(Color.white);
		tmp_panel.setLayout(new BorderLayout());
		tmp_panel.add(dg_table.getTableHeader(), BorderLayout.PAGE_START);
		tmp_panel.add(dg_table, BorderLayout.CENTER);
		JPanel dg_panel = new JPanel();
		dg_panel.setBackground(Color.white);
		dg_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dg_panel.add(tmp_panel);

		data_panels.add(dg_panel);

		return data_panels;
	}

	}
