/*
 * Decodes one radiosonde record held as a 3000-slot array of scaled shorts, where -32768 marks a
 * missing slot, and presents it as scalar values, pressure profiles, merged level lists and Swing
 * panels. addDataBuffer must run before the decoding getters, because they all read the shared
 * buffer field. addDataBuffer also remaps 2000-slot records through convertToLatestFormat and sets
 * the contains_data and contains_reanalysis_profiles flags, which decide array sizes and which
 * profiles and table columns exist. Private decoders turn slot ranges into float arrays with
 * -999.99 for missing values, and the profile builders, vstats export, drift methods and table
 * builders all read through them. Standard and significant levels are interleaved by pressure with
 * one merge rule, repeated in getDriftPositions, getDriftBuffer and buildStandardAndSigLevelTable.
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
 * The constructors that take no buffer leave buffer null, so containsData returns false until
 * addDataBuffer runs. Any getter that indexes buffer needs a buffer first.
 */
public class RaobRecord extends DataGroup {

  /**
   * Record in the 3000-slot layout, with fixed slot positions. For example, slots 35–38 hold year,
   * month, day and HHMM time, slots 39–40 hold latitude and longitude times 128, and slot 536
   * holds the significant level count.
   */
  private short[] buffer;
  private int data_group_type;
  private String data_group_name;
  /**
   * True when at least one slot of buffer differs from -32768. While it is false,
   * getTemperatureProfiles and getDewpointProfiles return arrays of nulls and
   * getGroupCollocationInfo returns an empty vector.
   */
  private boolean contains_data;
  /**
   * True when any standard reanalysis slot (500–535) or significant reanalysis slot (2437–2636) is
   * filled. It grows the profile name, type and profile arrays from 7 to 9 entries and adds two
   * columns to the level table.
   */
  private boolean contains_reanalysis_profiles;
  /**
   * Moisture points at pressures lower than this value lie higher in the atmosphere and are
   * dropped from the dewpoint and water vapor profiles. For example, a 150 mb level fails nxPres
   * >= 200 and is skipped, while a 200 mb level is kept.
   */
  private float TOP_MOISTURE_PRESSURE = 200.0f; // mb


  /**
   * Stores the name and type, then hands buf to addDataBuffer, which decodes it and sets both
   * flags.
   */
  public RaobRecord(short[] buf, String group_name, int group_type) {

    data_group_name = group_name;
    data_group_type = group_type;

    addDataBuffer(buf);

  }


  /**
   * Creates an empty record. buffer stays null until addDataBuffer is called, so before then only
   * flag-based methods such as containsData and getProfileNames, and the fixed-value stubs, can
   * run.
   */
  public RaobRecord(String group_name, int group_type) {

    contains_data = false;
    contains_reanalysis_profiles = false;

    data_group_name = group_name;
    data_group_type = group_type;

  }


  public RaobRecord() {

    contains_data = false;
    contains_reanalysis_profiles = false;

  }


  /**
   * Accepts either layout. A buf of exactly 2000 slots is remapped; any other length is copied
   * slot by slot into a fresh 3000-slot array. That copy needs at least 3000 entries or it throws
   * ArrayIndexOutOfBoundsException, and entries past 3000 are ignored. Either way, buffer is a new
   * array, separate from the caller's buf.
   */
  public void addDataBuffer(short[] buf) {

    if (buf.length == 2000) {
      buffer = convertToLatestFormat(data_group_type, buf);
    } else {
      buffer = new short[3000];
      for (int i = 0; i < buffer.length; i++) {
        buffer[i] = buf[i];
      }
    }

    // Stops at the first slot that is not -32768, so an all-missing record leaves contains_data
    // false.
    contains_data = false;
    int idx = 0;
    while (!contains_data && idx < buffer.length) {
      if (buffer[idx] != -32768) {
        contains_data = true;
      }
      idx++;
    }

    // Reanalysis is detected from either the standard block (temperatures 500–517, water vapor
    // 518–535) or the significant block (temperatures 2437–2536, water vapor 2537–2636). A record
    // remapped from 2000 slots never sets this flag, because convertToLatestFormat writes none of
    // these slots.
    contains_reanalysis_profiles = false;
    for (int i=0; i<18; i++) {
      // standard level reanalysis data
      if ( (buffer[500+i] != -32768) || (buffer[518+i] != -32768)) {
        contains_reanalysis_profiles = true;
      }
    }
    for (int i=0; i<100; i++) {
      // significant level reanalysis data
      if ( (buffer[2437+i] != -32768) || (buffer[2537+i] != -32768)) {
        contains_reanalysis_profiles = true;
      }
    }

  }


  public boolean containsData() {
    return contains_data;
  }


  /**
   * Slot 10 equal to 1 selects the newer PressureLevels tables (the getNewAtovs methods) wherever
   * a level index becomes a pressure. Any other value, including -32768, keeps the older tables.
   */
  private boolean usesNewPressureLevels() {
    boolean ret = false;
    if (buffer[10] == 1) {
      ret = true;
    }
    return ret;
  }


  public int getGroupType() {
    return data_group_type;
  }


  /**
   * Used as the first cell of the surface, cloud-top and collocation rows. It reads the station
   * ID, so buffer must already be set.
   */
  public String getGroupDescription() {
    return "Radiosonde " + getRaobID();
  }


  /**
   * Appends the raw instrument code from slot 43 in parentheses, with no lookup of its meaning.
   */
  public String getExtraGroupInfo() {
    return " (" + getInstrumentType() + ")";
  }


  /**
   * Each of slots 29, 30 and 31 packs two character codes as first*100+second. For example, a slot
   * holding 6566 gives codes 65 and 66, which are "AB". The String is built from a six-element
   * char array, so it is six characters long, and getDriftBuffer relies on that when it reads
   * charAt(0) to charAt(5).
   */
  public String getRaobID() {
    char cValues[] = new char[6];
    short tVal = buffer[29];
    cValues[0] = (char)(tVal/100);
    cValues[1] = (char)(tVal%100);
    tVal = buffer[30];
    cValues[2] = (char)(tVal/100);
    cValues[3] = (char)(tVal%100);
    tVal = buffer[31];
    cValues[4] = (char)(tVal/100);
    cValues[5] = (char)(tVal%100);
    return new String(cValues);
  }


  /**
   * Slot 39 holds degrees times 128 and is divided in float, keeping fractions: 5120 gives 40.0
   * and 5184 gives 40.5.
   */
  public float getLatitude() {
    return (float)buffer[39]/(float)128.0;
  }


  public float getLongitude() {
    return (float)buffer[40]/(float)128.0;
  }


  /**
   * Returns slot 26 as stored, with no scaling and no missing-value check.
   */
  public int getDistance() {
    return (int)buffer[26];
  }


  /**
   * Splits the HHMM value of slot 38 and zero-pads each part below 10. For example, 930 gives hour
   * 9 and minute 30, shown as "09:30".
   */
  public String getTimeString() {
    int temp = buffer[38]/100;
    String hour = "" + temp;
    if (temp < 10) {
      hour = "0" + hour;
    }
    temp = buffer[38]%100;
    String minute = "" + temp;
    if (temp < 10) {
      minute = "0" + minute;
    }
    return hour + ":" + minute;
  }


  /**
   * Scales HHMM to HHMMSS, so 1205 becomes 120500.
   */
  public int getTime() {
    return (int)buffer[38]*100;
  }


  /**
   * Bins the hour of slot 38 into four windows. Hours 21–24 and 0–2 give 1, 3–8 give 2, 9–14 give
   * 3, 15–20 give 4, and any other hour (for example a negative one) gives -32768. A time of 1730
   * has hour 17 and gives 4; getDriftBuffer multiplies the flag by 6, giving 24.
   */
  public int getRaobTimeFlag() {
    int ret = -32768;
    int time = buffer[38]/100;
    if ((time >= 21 && time <= 24)) {
      ret = 1;
    } else if ((time >= 0 && time < 3)) {
      ret = 1;
    } else if ((time >= 3 && time < 9)) {
      ret = 2;
    } else if ((time >= 9 && time < 15)) {
      ret = 3;
    } else if ((time >= 15 && time < 21)) {
      ret = 4;
    }
    return ret;
  }


  /**
   * Builds M/DD/YYYY from slots 36, 37 and 35. The month is not padded, the day gets a leading
   * zero below 10, and a year under 2000 has 2000 added. For example, month 7, day 4 and year 23
   * give "7/04/2023".
   */
  public String getDateString() {

    int temp = (int)buffer[36];
    String month = "" + temp + "/";
    int day = (int)buffer[37];
    if (buffer[37] < 10) {
      month = month + "0";
    }
    int year = (int)buffer[35];
    if (year < 2000) {
      year = 2000 + year;
    }
    return month + day + "/" + year;

  }


  /**
   * Packs the raw year, month and day as year*10000 + month*100 + day, without the 2000 offset
   * that getDateString adds. Year 23, month 7, day 4 gives 230704, while a stored 2023 gives
   * 20230704.
   */
  public int getDate() {
    return (int)(buffer[35]*10000 + buffer[36]*100 + buffer[37]);
  }


  /**
   * Keeps slot 44 only when it is one of the codes 0–4 that getTerrainString names. Anything else,
   * including -32768, becomes 5.
   */
  public int getTerrain() {

    short terrain = buffer[44];
    if (terrain < 0 || terrain > 4) {
      terrain = 5; // UNKNOWN
    }

    return terrain;
  }


  /**
   * Maps the terrain code to text; code 5 matches no case and keeps "Unknown".
   */
  public String getTerrainString() {
    String ret = "Unknown";
    switch (getTerrain()) {
      case 0:
        ret = "Island Coast";
        break;
      case 1:
        ret = "Mainland Inland";
        break;
      case 2:
        ret = "Mainland Coast";
        break;
      case 3:
        ret = "Island Inland";
        break;
      case 4:
        ret = "Ship";
        break;
    }
    return ret;
  }


  /**
   * The sea/non-sea, QC, cloud and day/night accessors from here to getDayNightFlag return fixed
   * values. Each has* method reports false, and the value getters return -32768, except getQCFlag,
   * which returns true. None of them reads buffer.
   */
  public boolean hasSeaNonseaValue() {
    return false;
  }


  public int getSeaNonseaValue() {
    return -32768;
  }


  public boolean hasQCFlag() {
    return false;
  }


  public boolean getQCFlag() {
    return true;
  }


  public boolean hasCloudFlag() {
    return false;
  }


  public int getCloudFlag() {
    return -32768;
  }


  public int getCloudFlagForNarcs() {
    return -32768;
  }


  public boolean hasDayNightFlag() {
    return false;
  }


  public int getDayNightFlag() {
    return -32768;
  }


  /**
   * Returns slots 159, 160 and 161 in that order. buildParameterTable labels the same slots
   * SUAN-250, GCOS and GRUAN.
   */
  public int[] getRaobNetworkFlags() {
    int[] ret = new int[3];
    ret[0] = (int)buffer[159];
    ret[1] = (int)buffer[160];
    ret[2] = (int)buffer[161];
    return ret;
  }


  /**
   * Slot 153 is in whole millibars. A missing slot comes back as -32768.0, which getDataValue
   * treats as no surface limit.
   */
  public float getSurfacePressure() {
    return (float)buffer[153]/(float)1.0;
  }


  /**
   * Builds a four-cell row in this order. The description comes first. Next is the surface
   * pressure, with any value of 0 or less (including -32768) written as -32768. Then a fixed
   * -32768 cell, and last the terrain code from getTerrain.
   */
  public Vector getSurfaceData() {

    Vector tRow = new Vector(4);

    String raobId = getGroupDescription();
    tRow.add(raobId);

    float pressure = getSurfacePressure();
    if (pressure <= 0.0f) {
      pressure = -32768.0f;
    }
    tRow.add(new Float(pressure));

    PressureLevels levels = new PressureLevels();
    levels.getPressureLevel(pressure);
    if (usesNewPressureLevels()) {
      levels.getNewAtovsTempPressureLevel(pressure);
    }
    tRow.add(new Float(-32768.0f));

    int terrain = getTerrain();
    tRow.add(new Integer(terrain));

    return tRow;

  }


  /**
   * After the description, every cell of the cloud-top row is fixed: three -32768 values and
   * false.
   */
  public Vector getCloudTopData() {

    Vector tRow = new Vector(5);

    String raobId = getGroupDescription();
    tRow.add(raobId);
    tRow.add(new Float(-32768.0f));
    tRow.add(new Float(-32768.0f));
    tRow.add(new Float(-32768.0f));
    tRow.add(new Boolean(false));

    return tRow;

  }


  public int getInstrumentType() {
    return (int)buffer[43];
  }


  /**
   * Slot 2744 holds the cloud amount code that buildParameterTable turns into text through
   * PdispGlobals.getCloudAmount.
   */
  public int getCloudAmount() {
    return (int)buffer[2744];
  }


  /**
   * Slot 188, shown by buildParameterTable as the NCEP QC flag unless the sonde type is 1.
   */
  public int getNcepQCFlag() {
    return (int)buffer[188];
  }


  /**
   * Element 0 is slot 11 as stored. Element 1 groups the onsite code in slot 2747 according to the
   * texts in buildParameterTable: 0 stays 0, codes 1, 2, 4 and 6 (solar and infrared corrected)
   * give 1, and codes 3, 5 and 7 (solar only) give 2. Every other value, including the reserved
   * codes 8–14, code 15 and -32768, gives 3.
   */
  public int[] getRadiationCorrectionFlags() {

    int[] flags = new int[2];
    flags[0] = (int)buffer[11];

    if (buffer[2747] == 0) {
      flags[1] = 0;
    } else if (buffer[2747] == 1 || buffer[2747] == 2 || buffer[2747] == 4 || buffer[2747] == 6) {
      flags[1] = 1;
    } else if (buffer[2747] == 3 || buffer[2747] == 5 || buffer[2747] == 7) {
      flags[1] = 2;
    } else {
      flags[1] = 3;
    }

    return flags;

  }


  /**
   * The names run parallel to getProfileTypes and to the arrays from getTemperatureProfiles,
   * getDewpointProfiles and getWaterVaporProfiles, so one index means the same profile in all of
   * them. With reanalysis, "Std Analysis" is inserted after "Std Radcor" and "Sig Analysis" is
   * appended, which moves the significant entries from indexes 5–6 to 6–7.
   */
  public String[] getProfileNames() {

    String[] names = new String[7];
    names[0] = "Radiosonde";
    names[1] = "   Forecast";
    names[2] = "   Fcst Analysis";
    names[3] = "   Std Observed";
    names[4] = "   Std Radcor";
    names[5] = "   Sig Observed";
    names[6] = "   Sig Radcor";

    if (contains_reanalysis_profiles) {
      names = new String[9];
      names[0] = "Radiosonde";
      names[1] = "   Forecast";
      names[2] = "   Fcst Analysis";
      names[3] = "   Std Observed";
      names[4] = "   Std Radcor";
      names[5] = "   Std Analysis";
      names[6] = "   Sig Observed";
      names[7] = "   Sig Radcor";
      names[8] = "   Sig Analysis";
    }

    return names;

  }


  /**
   * Type codes line up with getProfileNames index by index. The reanalysis layout inserts 12 after
   * 11 and appends 17, so index 5 is 15 without reanalysis and 12 with it.
   */
  public int[] getProfileTypes() {

    int[] types = new int[7];
    types[0] = 0;
    types[1] = 2;
    types[2] = 3;
    types[3] = 10;
    types[4] = 11;
    types[5] = 15;
    types[6] = 16;

    if (contains_reanalysis_profiles) {
      types = new int[9];
      types[0] = 0;
      types[1] = 2;
      types[2] = 3;
      types[3] = 10;
      types[4] = 11;
      types[5] = 12;
      types[6] = 15;
      types[7] = 16;
      types[8] = 17;
    }

    return types;

  }


  /**
   * Builds one Profile per name in getProfileNames order; currProf advances once per block, and
   * the analysis blocks run only with reanalysis, keeping indexes aligned. Each profile is filled
   * with points and given the surface pressure. trimProfile is then called, and the entry is set
   * to null if it has no points, so callers must expect null entries. A record without data
   * returns an array of nulls of the same length.
   */
  public Profile[] getTemperatureProfiles() {

    // The order of the temperature profiles matches getProfileNames().
    Profile[] profiles = new Profile[7];

    if (contains_reanalysis_profiles) {
      profiles = new Profile[9];
    }

    if (!containsData()) {
      for (int idx=0; idx< profiles.length; idx++) {
        profiles[idx] = null;
      }
    } else {

      PressureLevels levels = new PressureLevels();
      float surfPres = getSurfacePressure();

      // Temperature Profiles

      // Radiosonde
      int currProf = 0;
      // The 42 radiosonde temperatures are paired with level pressures by index, from the table
      // chosen by slot 10. Missing values (-999.99) are skipped without shifting the later levels
      // onto other pressures.
      profiles[currProf] = new Profile(0, "Radiosonde", 0, Color.black, 1, 0);
      float[] vals = getTemperatures();
      for (int idx=0; idx<42; idx++) {
        if (vals[idx] != -999.99f) {
          float nxPres;
          if (usesNewPressureLevels()) {
            nxPres = levels.getNewAtovsTempPressure(idx+1);
          } else {
            nxPres = levels.getPressure(idx+1);
          }
          profiles[currProf].addItem(nxPres, vals[idx]);
        }
      } //idx

      // Surface pressure is set before trimProfile. The same order (set surface pressure, trim,
      // null if empty) closes every block below.
      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Forecast
      currProf++;
      profiles[currProf] = new Profile(0, "   Forecast", 0, Color.black, 1, 0);
      vals = getInterpolatedFcstTemperatures();
      for (int idx=0; idx<42; idx++) {
        if (vals[idx] != -999.99f) {
          float nxPres;
          if (usesNewPressureLevels()) {
            nxPres = levels.getNewAtovsTempPressure(idx+1);
          } else {
            nxPres = levels.getPressure(idx+1);
          }
          profiles[currProf].addItem(nxPres, vals[idx]);
        }
      } // idx

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Forecast Analysis
      currProf++;
      // The analysis has its own 26 fixed pressures, from 10 to 1000 mb, so its points take their
      // pressures from getAnalysisPressures rather than from PressureLevels.
      profiles[currProf] = new Profile(0, "   Fcst Analysis", 0, Color.black, 1, 0);
      vals = getAnalysisTemperatures();
      float[] press = getAnalysisPressures();
      for (int idx=0; idx<26; idx++) {
        if (vals[idx] != -999.99f) {
          profiles[currProf].addItem(press[idx], vals[idx]);
        }
      } // idx

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Std Observed
      currProf++;
      // Standard levels are walked from index 17 down to 0, with pressures from
      // getStdPressure(idx+1). The test vals > 0 drops missing values: decoded temperatures are
      // tenths of °C plus 273.15, so any real value is positive, while -999.99 is not.
      profiles[currProf] = new Profile(0, "   Std Observed", 0, Color.black, 1, 0);
      vals = getStandardTemperatures();
      for (int idx=17; idx>=0; idx--) {
        if (vals[idx] > 0f) {
          profiles[currProf].addItem(levels.getStdPressure(idx+1),vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Std Radcor
      currProf++;
      profiles[currProf] = new Profile(0, "   Std Radcor", 0, Color.black, 1, 0);
      vals = getStandardRadcorTemperatures();
      for (int idx=17; idx>=0; idx--) {
        if (vals[idx] > 0f) {
          profiles[currProf].addItem(levels.getStdPressure(idx+1),vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Std Analysis
      if (contains_reanalysis_profiles) {
        currProf++;
        profiles[currProf] = new Profile(0, "   Std Analysis", 0, Color.black, 1, 0);
        vals = getStandardAnalysisTemperatures();
        for (int idx=17; idx>=0; idx--) {
          if (vals[idx] > 0f) {
            profiles[currProf].addItem(levels.getStdPressure(idx+1),vals[idx]);
          }
        }

        profiles[currProf].setSurfacePressure(surfPres);
        profiles[currProf].trimProfile();
        if (profiles[currProf].getNumberOfPoints() == 0) {
          profiles[currProf] = null;
        }
      } //contains reanalysis

      // The count in slot 536 bounds the significant levels read. A point needs both a positive
      // pressure and a positive value, so a level with a missing pressure is skipped even when its
      // temperature is present.
      int numLevels = getNumSigLevels();
      press = getSigPressures();

      // Sig Observed
      currProf++;
      profiles[currProf] = new Profile(0, "   Sig Observed", 0, Color.black, 1, 0);
      vals = getSigTemperatures();
      for (int idx=numLevels-1; idx>=0; idx--) {
        if ((press[idx] > 0.0f) && (vals[idx] > 0.0f)) {
          profiles[currProf].addItem(press[idx],vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Sig Radcor
      currProf++;
      profiles[currProf] = new Profile(0, "   Sig Radcor", 0, Color.black, 1, 0);
      vals = getSigRadcorTemperatures();
      for (int idx=numLevels-1; idx>=0; idx--) {
        if ((press[idx] > 0.0f) && (vals[idx] > 0.0f)) {
          profiles[currProf].addItem(press[idx],vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Sig Analysis
      if (contains_reanalysis_profiles) {
        currProf++;
        profiles[currProf] = new Profile(0, "   Sig Analysis", 0, Color.black, 1, 0);
        vals = getSigAnalysisTemperatures();
        for (int idx=numLevels-1; idx>=0; idx--) {
          if ((press[idx] > 0.0f) && (vals[idx] > 0.0f)) {
            profiles[currProf].addItem(press[idx],vals[idx]);
          }
        }

        profiles[currProf].setSurfacePressure(surfPres);
        profiles[currProf].trimProfile();
        if (profiles[currProf].getNumberOfPoints() == 0) {
          profiles[currProf] = null;
        }
      } //contains reanalysis

    } // containsData()

    return profiles;

  }


  /**
   * Mirrors getTemperatureProfiles index for index, but every profile uses moisture levels and the
   * TOP_MOISTURE_PRESSURE cut, keeping only points at 200 mb or higher pressure. The forecast and
   * forecast-analysis sources are mixing ratios and pass through EdgeUtils.convertToDewPoint at
   * the point's pressure. Observed and radcor values are stored as dewpoints already.
   */
  public Profile[] getDewpointProfiles() {

    // The order of the dewpoint profiles matches getProfileNames().
    Profile[] profiles = new Profile[7];

    if (contains_reanalysis_profiles) {
      profiles = new Profile[9];
    }

    if (!containsData()) {
      for (int idx=0; idx< profiles.length; idx++) {
        profiles[idx] = null;
      }
    } else {

      PressureLevels levels = new PressureLevels();
      float surfPres = getSurfacePressure();

      // Dewpoint Profiles

      // Radiosonde
      int currProf = 0;
      profiles[currProf] = new Profile(0, "Radiosonde", 0, Color.black, 1, 1);
      float[] dewpts = getDewpoints();
      // Radiosonde moisture has 19 levels, whose pressures come from the moisture tables rather
      // than the 42-level temperature tables.
      for (int idx=0; idx<19; idx++) {
        float nxPres;
        if (usesNewPressureLevels()) {
          nxPres = levels.getNewAtovsMoisturePressure(idx+1);
        } else {
          nxPres = levels.getWVPressure(idx+1);
        }
        if (dewpts[idx] != -999.99f
            && nxPres >= TOP_MOISTURE_PRESSURE) {
          profiles[currProf].addItem(nxPres, dewpts[idx]);
        }
      } // idx

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Forecast
      currProf++;
      profiles[currProf] = new Profile(0, "   Forecast", 0, Color.black, 1, 1);
      float[] wvs = getInterpolatedFcstWaterVapors();
      for (int idx=0; idx<19; idx++) {
        float nxPres;
        if (usesNewPressureLevels()) {
          nxPres = levels.getNewAtovsMoisturePressure(idx+1);
        } else {
          nxPres = levels.getWVPressure(idx+1);
        }
        if (wvs[idx] != -999.99f
            && nxPres >= TOP_MOISTURE_PRESSURE) {
          float dwp = EdgeUtils.convertToDewPoint(wvs[idx], nxPres);
          profiles[currProf].addItem(nxPres, dwp);
        }
      } // idx

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Forecast Analysis
      currProf++;
      profiles[currProf] = new Profile(0, "   Fcst Analysis", 0, Color.black, 1, 1);
      wvs = getAnalysisWaterVapors();
      float[] press = getAnalysisPressures();
      // The 21 analysis moisture values belong to the last 21 analysis pressures, so value idx
      // uses press[idx+5]: idx 0 is 100 mb and idx 20 is 1000 mb. Because of the 200 mb cut, idx 0
      // and 1 (100 and 150 mb) never pass.
      for (int idx=0; idx<21; idx++) {
        if (wvs[idx] != -999.99f
            && press[idx+5] >= TOP_MOISTURE_PRESSURE) {
          float dwp = EdgeUtils.convertToDewPoint(wvs[idx],press[idx+5]);
          profiles[currProf].addItem(press[idx+5], dwp);
        }
      } // idx

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Std Observed
      currProf++;
      profiles[currProf] = new Profile(0, "   Std Observed", 0, Color.black, 1, 1);
      float[] vals = getStandardDewpointTemperatures();
      // The level pressure is looked up before the test because the 200 mb cut depends on it.
      for (int idx=17; idx>=0; idx--) {
        float nxPres = levels.getStdPressure(idx+1);
        if (vals[idx] > 0f  &&
            nxPres >= TOP_MOISTURE_PRESSURE) {
          profiles[currProf].addItem(nxPres,vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Std Radcor
      currProf++;
      profiles[currProf] = new Profile(0, "   Std Radcor", 0, Color.black, 1, 1);
      vals = getStandardRadcorDewpointTemperatures();
      for (int idx=17; idx>=0; idx--) {
        float nxPres = levels.getStdPressure(idx+1);
        if (vals[idx] > 0f  &&
            nxPres >= TOP_MOISTURE_PRESSURE) {
          profiles[currProf].addItem(nxPres,vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Std Analysis
      if (contains_reanalysis_profiles) {
        currProf++;
        profiles[currProf] = new Profile(0, "   Std Analysis", 0, Color.black, 1, 1);
        vals = getStandardAnalysisDewpointTemperatures();
        for (int idx=17; idx>=0; idx--) {
          float nxPres = levels.getStdPressure(idx+1);
          if (vals[idx] > 0f  &&
              nxPres >= TOP_MOISTURE_PRESSURE) {
            profiles[currProf].addItem(nxPres,vals[idx]);
          }
        }

        profiles[currProf].setSurfacePressure(surfPres);
        profiles[currProf].trimProfile();
        if (profiles[currProf].getNumberOfPoints() == 0) {
          profiles[currProf] = null;
        }
      } // contains reanalysis

      int numLevels = getNumSigLevels();
      press = getSigPressures();

      // Sig Observed
      currProf++;
      profiles[currProf] = new Profile(0, "   Sig Observed", 0, Color.black, 1, 1);
      vals = getSigDewpointTemperatures();
      // A significant level needs a positive pressure of at least 200 mb and a positive dewpoint.
      for (int idx=numLevels-1; idx>=0; idx--) {
        if ((press[idx] > 0.0f)  &&
            (press[idx] >= TOP_MOISTURE_PRESSURE) &&
            (vals[idx] > 0.0f)) {
          profiles[currProf].addItem(press[idx],vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Sig Radcor
      currProf++;
      profiles[currProf] = new Profile(0, "   Sig Radcor", 0, Color.black, 1, 1);
      vals = getSigRadcorDewpointTemperatures();
      for (int idx=numLevels-1; idx>=0; idx--) {
        if ((press[idx] > 0.0f)  &&
            (press[idx] >= TOP_MOISTURE_PRESSURE) &&
            (vals[idx] > 0.0f)) {
          profiles[currProf].addItem(press[idx],vals[idx]);
        }
      }

      profiles[currProf].setSurfacePressure(surfPres);
      profiles[currProf].trimProfile();
      if (profiles[currProf].getNumberOfPoints() == 0) {
        profiles[currProf] = null;
      }

      // Sig Analysis
      if (contains_reanalysis_profiles) {
        currProf++;
        profiles[currProf] = new Profile(0, "   Sig Analysis", 0, Color.black, 1, 1);
        vals = getSigAnalysisDewpointTemperatures();
        for (int idx=numLevels-1; idx>=0; idx--) {
          if ((press[idx] > 0.0f) &&
              (press[idx] >= TOP_MOISTURE_PRESSURE) &&
              (vals[idx] > 0.0f)) {
            profiles[currProf].addItem(press[idx],vals[idx]);
          }
        }

        profiles[currProf].setSurfacePressure(surfPres);
        profiles[currProf].trimProfile();
        if (profiles[currProf].getNumberOfPoints() == 0) {
          profiles[currProf] = null;
        }
      } // contains reanalysis

    } // containsData()

    return profiles;

  }


  /**
   * Only indexes 0 (radiosonde) and 1 (forecast) are filled; every later entry stays null. Values
   * are mixing ratios rather than dewpoints, with the same 200 mb cut and the same slot-10 choice
   * of pressure table as the dewpoint profiles.
   */
  private Profile[] getWaterVaporProfiles() {

    // Sized like the other profile sets so it can be indexed by profile name
    Profile[] profiles = new Profile[contains_reanalysis_profiles ? 9 : 7];
    for (int idx=0; idx<profiles.length; idx++) {
      profiles[idx] = null;
    }

    if (!containsData()) {
      return profiles;
    }

    float surfPres = getSurfacePressure();

    PressureLevels levels = new PressureLevels();

    // Radiosonde
    profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 1);

    float[] vals = getWaterVapors();
    for (int idx=0; idx<19; idx++) {
      float nxPres;
      if (usesNewPressureLevels()) {
        nxPres = levels.getNewAtovsMoisturePressure(idx+1);
      } else {
        nxPres = levels.getWVPressure(idx+1);
      }
      if (vals[idx] != -999.99f
          && nxPres >= TOP_MOISTURE_PRESSURE) {
        profiles[0].addItem(nxPres, vals[idx]);
      }
    } // idx

    profiles[0].setSurfacePressure(surfPres);
    profiles[0].trimProfile();
    if (profiles[0].getNumberOfPoints() == 0) {
      profiles[0] = null;
    }

    // Forecast
    profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 1);

    vals = getInterpolatedFcstWaterVapors();
    for (int idx=0; idx<19; idx++) {
      float nxPres;
      if (usesNewPressureLevels()) {
        nxPres = levels.getNewAtovsMoisturePressure(idx+1);
      } else {
        nxPres = levels.getWVPressure(idx+1);
      }
      if (vals[idx] != -999.99f
          && nxPres >= TOP_MOISTURE_PRESSURE) {
        profiles[1].addItem(nxPres, vals[idx]);
      }
    } // idx

    profiles[1].setSurfacePressure(surfPres);
    profiles[1].trimProfile();
    if (profiles[1].getNumberOfPoints() == 0) {
      profiles[1] = null;
    }

    return profiles;

  }


  /**
   * Interpolates one value at the given pressure for a type code. Types 0 and 6 give radiosonde
   * and forecast temperature. Types 1 and 7 give radiosonde and forecast mixing ratio, and 2 and 8
   * give the same as dewpoints; a negative type falls into the moisture branch and gives
   * radiosonde dewpoint. Types 3, 4, 5 and 9 and above give -32768. So does any pressure greater
   * than the surface pressure: with a 1013 mb surface, a request at 1020 mb returns -32768 while
   * 850 mb is interpolated.
   */
  public float getDataValue(int type, float pressure) {

    float retVal = -32768.0f;

    float surfPressure = getSurfacePressure();
    if (surfPressure == -32768.0f
        || pressure <= surfPressure) {
      // Only return a valid value if it is at or above the surface.

      if (type != 3 && type != 4 && type != 5) {

        if (type >= 9) {
          retVal = -32768.0f;
        } else if (type != 0 && type != 6) {

          // Moisture
          PressureLevels levels = new PressureLevels();

          // The moisture pressures follow the same slot-10 table choice, so they line up with the
          // 19 mixing ratios.
          float[] tPress = levels.getWVPressures();
          if (usesNewPressureLevels()) {
            tPress = levels.getNewAtovsMoisturePressures();
          }

          // getWaterVapors and getInterpolatedFcstWaterVapors return newly allocated arrays, so
          // overwriting uVals with dewpoints does not touch buffer. The interpolation then runs on
          // dewpoints, and only types 1 and 7 convert the result back, and only when it is not
          // -32768.
          float[] uVals = getWaterVapors();
          if (type == 7 || type == 8) {
            uVals = getInterpolatedFcstWaterVapors();
          }

          // Convert the mixing ratios to a dewpoint
          for (int idx=0; idx<uVals.length; idx++) {
            if (uVals[idx] != -999.99f)
              uVals[idx] = EdgeUtils.convertToDewPoint(
                  uVals[idx],tPress[idx]);
          }

          // Interpolate the dewpoint
          retVal = EdgeUtils.interpolateTemperature(pressure, uVals, tPress);

          // Convert the dewpoint to a mixing ratio -- if necessary
          if (retVal != -32768.0f &&
              (type == 1 || type == 7)) {
            retVal = EdgeUtils.convertToMixingRatio(
                pressure, retVal);
          }

        } else {

          // Temperature
          PressureLevels levels = new PressureLevels();
          // Temperatures use the 42-level tables, again switched by slot 10.
          float[] tPress = levels.getPressures();
          if (usesNewPressureLevels()) {
            tPress = levels.getNewAtovsTempPressures();
          }

          float[] uVals = getTemperatures();
          if (type == 6) {
            uVals = getInterpolatedFcstTemperatures();
          }

          retVal = EdgeUtils.interpolateTemperature(pressure, uVals, tPress);
        }

      } else {
        retVal = -32768.0f;
      }

    }

    return retVal;

  }


  /**
   * Returns seven vectors, each holding four float arrays in the order temperature pressures,
   * temperatures, moisture pressures, dewpoints; reanalysis data is not included. index matters
   * only when it is 0, which also blanks low moisture pressures. Several vectors share the same
   * array objects: vectors 0 and 1 share both pressure arrays, and stdPres and sigPres are each
   * added twice per vector. A consumer that edits one of these arrays therefore changes the
   * others.
   */
  public Vector[] getDataForVstats(int index) {

    // 0 - Radiosonde
    // 1 - Forecast
    // 2 - Forecast Analysis
    // 3 - Std Observed
    // 4 - Std Radcor
    // 5 - Sig Observed
    // 6 - Sig Radcor

    Vector[] vStats = new Vector[7];
    for (int idx=0; idx<vStats.length; idx++) {
      vStats[idx] = new Vector(4);
    }

    PressureLevels levels = new PressureLevels();

    // Temperature/Dewpoint Profiles
    float[] tempPressures = levels.getPressures();
    float[] moistPressures = levels.getWVPressures();
    float[] stdPressures = levels.getStdPressures();
    float[] analysisPressures = getAnalysisPressures();

    if (usesNewPressureLevels()) {
      tempPressures = levels.getNewAtovsTempPressures();
      moistPressures = levels.getNewAtovsMoisturePressures();
    }

    // Slot 182 is in tenths of mb. A value of 3000 gives 300.0, and every temperature pressure
    // below 300.0 mb is then set to -999.99, so those levels read as missing.
    float bottomPres = (float)buffer[182]/(float)10.0;

    for (int idx=0; idx<tempPressures.length; idx++) {
      if (tempPressures[idx] < bottomPres) {
        tempPressures[idx] = -999.99f;
      }
    }

    if (index == 0) {
      // Slot 181 is on the same tenths-of-mb scale and blanks moisture pressures below it, but
      // only when index is 0.
      float moistBottomPres = (float)buffer[181]/(float)10.0;
      for (int idx=0; idx<moistPressures.length; idx++) {
        if (moistPressures[idx] < moistBottomPres) {
          moistPressures[idx] = -999.99f;
        }
      }
    }

    // Radiosonde
    float[] temps = getTemperatures();
    float[] dewpoints = getDewpoints();

    vStats[0].add(tempPressures);
    vStats[0].add(temps);
    vStats[0].add(moistPressures);
    vStats[0].add(dewpoints);

    // Forecast
    float[] fcstTemps = getInterpolatedFcstTemperatures();
    float[] fcstWvs = getInterpolatedFcstWaterVapors();
    // Forecast mixing ratios become dewpoints at the moisture pressure with the same index.
    // Missing ratios stay -999.99, so every position is kept.
    float[] fcstDewpoints = new float[fcstWvs.length];
    for (int idx=0; idx<fcstWvs.length; idx++) {
      if (fcstWvs[idx] != -999.99f) {
        fcstDewpoints[idx] = EdgeUtils.convertToDewPoint(fcstWvs[idx], moistPressures[idx]);
      } else {
        fcstDewpoints[idx] = -999.99f;
      }
    }

    vStats[1].add(tempPressures);
    vStats[1].add(fcstTemps);
    vStats[1].add(moistPressures);
    vStats[1].add(fcstDewpoints);

    // Forecast Analysis
    float[] analysisTemps = getAnalysisTemperatures();
    float[] analysisWvs = getAnalysisWaterVapors();
    float[] analysisDewpoints = new float[analysisWvs.length];
    // The analysis moisture values sit on analysis pressures 5–25 (100 to 1000 mb). Those 21
    // pressures are copied into their own array, used both for the dewpoint conversion and as the
    // moisture pressures of vector 2.
    float[] analysisMoistPressures = new float[21];
    for (int idx=0; idx<21; idx++) {
      analysisMoistPressures[idx] = analysisPressures[idx+5];
    }
    for (int idx=0; idx<analysisWvs.length; idx++) {
      if (analysisWvs[idx] != -999.99f) {
        analysisDewpoints[idx] = EdgeUtils.convertToDewPoint(analysisWvs[idx], analysisMoistPressures[idx]);
      } else {
        analysisDewpoints[idx] = -999.99f;
      }
    }

    vStats[2].add(analysisPressures);
    vStats[2].add(analysisTemps);
    vStats[2].add(analysisMoistPressures);
    vStats[2].add(analysisDewpoints);

    // Standard levels, reversed to ascending height order
    float[] stdPres = new float[stdPressures.length];
    for (int idx=0; idx<stdPressures.length; idx++) {
      stdPres[idx] = stdPressures[stdPressures.length-1-idx];
    }

    // Std Observed
    float[] t = getStandardTemperatures();
    // Each standard array is reversed the same way as stdPres, so element i of the values still
    // pairs with element i of the pressures: stdTemps[0] = t[17] sits next to stdPres[0] =
    // stdPressures[17].
    float[] stdTemps = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      stdTemps[idx] = t[t.length-1-idx];
    }
    t = getStandardDewpointTemperatures();
    float[] stdDewpoints = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      stdDewpoints[idx] = t[t.length-1-idx];
    }

    vStats[3].add(stdPres);
    vStats[3].add(stdTemps);
    vStats[3].add(stdPres);
    vStats[3].add(stdDewpoints);

    // Std Radcor
    t = getStandardRadcorTemperatures();
    float[] stdRadcorTemps = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      stdRadcorTemps[idx] = t[t.length-1-idx];
    }
    t = getStandardRadcorDewpointTemperatures();
    float[] stdRadcorDewpoints = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      stdRadcorDewpoints[idx] = t[t.length-1-idx];
    }

    vStats[4].add(stdPres);
    vStats[4].add(stdRadcorTemps);
    vStats[4].add(stdPres);
    vStats[4].add(stdRadcorDewpoints);

    // Significant levels, reversed
    t = getSigPressures();
    // All 100 significant slots are reversed, not just the first getNumSigLevels. Unused trailing
    // slots (-999.99) therefore end up at the front: sigPres[0] is slot 99.
    float[] sigPres = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      sigPres[idx] = t[t.length-1-idx];
    }

    // Sig Observed
    t = getSigTemperatures();
    float[] sigTemps = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      sigTemps[idx] = t[t.length-1-idx];
    }
    t = getSigDewpointTemperatures();
    float[] sigDewpoints = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      sigDewpoints[idx] = t[t.length-1-idx];
    }

    vStats[5].add(sigPres);
    vStats[5].add(sigTemps);
    vStats[5].add(sigPres);
    vStats[5].add(sigDewpoints);

    // Sig Radcor
    t = getSigRadcorTemperatures();
    float[] sigRadcorTemps = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      sigRadcorTemps[idx] = t[t.length-1-idx];
    }
    t = getSigRadcorDewpointTemperatures();
    float[] sigRadcorDewpoints = new float[t.length];
    for (int idx=0; idx<t.length; idx++) {
      sigRadcorDewpoints[idx] = t[t.length-1-idx];
    }

    vStats[6].add(sigPres);
    vStats[6].add(sigRadcorTemps);
    vStats[6].add(sigPres);
    vStats[6].add(sigRadcorDewpoints);

    return vStats;

  }


  /**
   * Slots 71–112 hold the 42 temperatures, one per temperature level, decoded by
   * getTemperatureValue.
   */
  private float[] getTemperatures() {

    float[] vals = new float[42];
    for (int idx=0; idx<42; idx++) {
      vals[idx] = getTemperatureValue(idx);
    }
    return vals;

  }


  /**
   * Stored as kelvin times 64 and divided in float, so 17600 gives 275.0 K; a -32768 slot gives
   * -999.99 instead.
   */
  private float getTemperatureValue(int index) {

    float ret = -999.99f;
    if (buffer[index+71] != -32768) {
      ret = (float)buffer[index+71]/(float)64.00;
    }
    return ret;

  }


  /**
   * Slots 113–131, one value per moisture level, decoded by getWaterVaporValue.
   */
  private float[] getWaterVapors() {

    float[] vals = new float[19];
    for (int i=0; i<19; i++) {
      vals[i] = getWaterVaporValue(i);
    }
    return vals;

  }


  /**
   * The slot stores ln(mixing ratio) times 1024, and exp(value/1024) restores the ratio. A slot of
   * 0 gives 1.0, 2048 gives about 7.389, and negative slots give ratios below 1.
   */
  private float getWaterVaporValue(int index) {

    float ret = -999.99f;
    if (buffer[index+113] != -32768) {
      ret = (float)java.lang.Math.exp(
          ((double)buffer[index+113])/1024.0);
    }
    return ret;

  }


  private float[] getDewpoints() {

    float[] vals = new float[19];
    for (int idx=0; idx<19; idx++) {
      vals[idx] = getDewpointValue(idx);
    }
    return vals;

  }


  /**
   * Slots 132–150 hold dewpoints in kelvin times 64, the same scaling as the temperatures.
   */
  private float getDewpointValue(int index) {

    float ret = -999.99f;

    if (buffer[index+132] != -32768) {
      ret = (float)buffer[index+132]/(float)64.00;
    }
    return ret;

  }


  /**
   * Reads the 42 forecast values from slots 2637–2678 in the same level order as getTemperatures.
   * getTemperatureProfiles, getDataValue and getDataForVstats can therefore pair them with the
   * same pressure tables.
   */
  private float[] getInterpolatedFcstTemperatures() {

    float[] vals = new float[42];

    for (int idx=0; idx<42; idx++) {
      if (buffer[idx+2637] != -32768) {
        // Stored as K * 64.
        vals[idx] = (float)buffer[idx+2637]/64.0f;
      } else {
        vals[idx] = -999.99f;
      }
    }

    // Slot 2752 equal to 1 skips the correction. Any other value, including the -32768 that
    // convertToLatestFormat leaves there, applies it.
    if (buffer[2752] != 1) {

      // Convert the forecast virtual temperatures on the moisture
      // levels to temperatures using the forecast mixing ratios.

      float[] fcstWaterVapors = getInterpolatedFcstWaterVapors();

      // Index 23+k pairs with moisture level k, so indexes 23–41 cover all 19 moisture levels. For
      // example, 300.0 K with a mixing ratio of 10 gives 300/1.0061, about 298.18 K.
      for (int idx=23; idx<42; idx++) {
        if (vals[idx] != -999.99f
            && fcstWaterVapors[idx-23] != -999.99f) {
          vals[idx] = vals[idx]/(1.0f+0.61f*(fcstWaterVapors[idx-23]/1000.0f));
        }
      }
    }

    return vals;

  }


  /**
   * Slots 2679–2697 use the same ln(mixing ratio)*1024 encoding as getWaterVaporValue, one per
   * moisture level.
   */
  private float[] getInterpolatedFcstWaterVapors() {

    float[] vals = new float[19];
    for (int idx=0; idx<19; idx++) {
      if (buffer[idx+2679] != -32768) {
        vals[idx] = (float)java.lang.Math.exp(
            ((double)buffer[idx+2679])/1024.0);
      } else {
        vals[idx] = -999.99f;
      }
    }
    return vals;

  }


  /**
   * The 26 slots 2763–2788 are stored in reverse: slot 2763+idx goes to temps[25-idx]. Slot 2763
   * therefore lines up with 1000 mb and slot 2788 with 10 mb in getAnalysisPressures order.
   * buildForecastAnalysisPanel reads slot 2788-idx for the same reason.
   */
  private float[] getAnalysisTemperatures() {

    float[] temps = new float[26];
    for (int idx=0; idx<26; idx++) {
      if (buffer[idx+2763] != -32768) {
        // It is stored as tenths of Celsius.
        temps[25-idx] = (float)buffer[idx+2763]/(float)10.0 + (float)273.15;
      } else {
        temps[25-idx] = -999.99f;
      }
    }

    return temps;

  }


  /**
   * No analysis mixing ratio is stored, so 21 are derived from relative humidity. For each level,
   * the saturation mixing ratio at the analysis pressure and temperature is scaled by RH/100; for
   * example, 50% with a saturation ratio of 8.0 gives 4.0. Value idx belongs to analysis index
   * idx+5 (100 to 1000 mb).
   */
  private float[] getAnalysisWaterVapors() {

    int numLevels = 21;

    float[] environmentalTemps = getAnalysisTemperatures();
    float[] envPressures = getAnalysisPressures();

    float[] vals = new float[numLevels];
    Arrays.fill(vals, -999.99f);

    float[] rhs = new float[numLevels]; // Relative humidity
    // The RH slots are reversed like the temperatures: slot 2812 fills rhs[0] (100 mb) and slot
    // 2792 fills rhs[20] (1000 mb). Stored values of 1 or less, including 0 and -32768, count as
    // missing.
    for (int idx=numLevels-1; idx>=0; idx--) {
      // Stored as percent * 100
      if (buffer[idx + 2792] > 1) {
        rhs[numLevels-1 - idx] =
            (float)buffer[idx + 2792]/(float)100.0;
      } else {
        rhs[numLevels-1 - idx] = -999.99f;
      }
    }

    for (int idx=0; idx<numLevels; idx++) {
      if (rhs[idx] != -999.99f) {
        float wv = -999.99f;
        // A present RH still yields -999.99 when the analysis temperature at that pressure is
        // missing.
        if (rhs[idx] > 0 && environmentalTemps[idx+5] != -999.99f) {
          // Calculate the mixing ratio for a saturated environment.
          float mix = EdgeUtils.convertToMixingRatio(
              envPressures[idx+5], environmentalTemps[idx+5]);
          wv = (float)0.01 * rhs[idx] * mix;
        }
        vals[idx] = wv;
      }
    }

    return vals;

  }


  /**
   * Fixed analysis pressures in mb, 26 levels ascending from 10 to 1000. Index 5 is 100 mb, where
   * the 21 moisture levels start.
   */
  private float[] getAnalysisPressures() {

    float[] vals = new float[26];
    int idx=0;
    vals[idx] = 10.0f;
    idx++;
    vals[idx] = 20.0f;
    idx++;
    vals[idx] = 30.0f;
    idx++;
    vals[idx] = 50.0f;
    idx++;
    vals[idx] = 70.0f;
    idx++;
    vals[idx] = 100.0f;
    idx++;
    vals[idx] = 150.0f;
    idx++;
    vals[idx] = 200.0f;
    idx++;
    vals[idx] = 250.0f;
    idx++;
    vals[idx] = 300.0f;
    idx++;
    vals[idx] = 350.0f;
    idx++;
    vals[idx] = 400.0f;
    idx++;
    vals[idx] = 450.0f;
    idx++;
    vals[idx] = 500.0f;
    idx++;
    vals[idx] = 550.0f;
    idx++;
    vals[idx] = 600.0f;
    idx++;
    vals[idx] = 650.0f;
    idx++;
    vals[idx] = 700.0f;
    idx++;
    vals[idx] = 750.0f;
    idx++;
    vals[idx] = 800.0f;
    idx++;
    vals[idx] = 850.0f;
    idx++;
    vals[idx] = 900.0f;
    idx++;
    vals[idx] = 925.0f;
    idx++;
    vals[idx] = 950.0f;
    idx++;
    vals[idx] = 975.0f;
    idx++;
    vals[idx] = 1000.0f;

    return vals;

  }


  /**
   * Slots 194–211 hold standard-level temperatures in tenths of °C, and 273.15 is added. For
   * example, 152 gives 15.2 °C, which is 288.35 K.
   */
  private float[] getStandardTemperatures() {

    float[] vals = new float[18];
    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+194] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+194]/(float)10.00 + (float)273.15;
      }
    }

    return vals;

  }


  /**
   * Same encoding as getStandardTemperatures, read from slots 212–229.
   */
  private float[] getStandardRadcorTemperatures() {

    float[] vals = new float[18];

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+212] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+212]/(float)10.00 + (float)273.15;
      }
    }

    return vals;

  }


  /**
   * Slots 230–247 decoded to kelvin with no virtual-temperature step, unlike column 2 of
   * getStandardLevelData. buildForecastAnalysisPanel subtracts 273.15 again to display °C.
   */
  private float[] getStandardForecastTemperatures() {

    float[] vals = new float[18];

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+230] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+230]/((float)10.00) + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 500–517 with the same tenths-of-°C encoding; only read when contains_reanalysis_profiles
   * is set.
   */
  private float[] getStandardAnalysisTemperatures() {

    float[] vals = new float[18];

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+500] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+500]/((float)10.00) + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 248–265, tenths of °C converted to kelvin.
   */
  private float[] getStandardDewpointTemperatures() {

    float[] vals = new float[18];

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+248] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+248]/((float)10.00) + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 266–283, tenths of °C converted to kelvin.
   */
  private float[] getStandardRadcorDewpointTemperatures() {

    float[] vals = new float[18];

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+266] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+266]/((float)10.00) + ((float)273.15);
      }
    }

    return vals;

  }


  private float[] getStandardForecastDewpointTemperatures() {

    float[] vals = new float[18];

    PressureLevels levels = new PressureLevels();

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+284] != -32768) {
        vals[idx] = EdgeUtils.convertToDewPoint(
            (float)java.lang.Math.exp(((double)buffer[idx+284])/1024.0),
            levels.getStdPressure(idx+1));
      } else {
        vals[idx] = -999.99f;
      }
    }

    return vals;

  }


  /**
   * Slots 518–535 hold ln(mixing ratio)*1024. Each value is restored and converted to a dewpoint
   * at its own standard-level pressure.
   */
  private float[] getStandardAnalysisDewpointTemperatures() {

    float[] vals = new float[18];

    PressureLevels levels = new PressureLevels();

    for (int idx=0; idx<18; idx++) {
      if (buffer[idx+518] != -32768) {
        vals[idx] = EdgeUtils.convertToDewPoint(
            (float)java.lang.Math.exp(((double)buffer[idx+518])/1024.0),
            levels.getStdPressure(idx+1));
      } else {
        vals[idx] = -999.99f;
      }
    }

    return vals;

  }


  /**
   * Slot 536 bounds the loops that walk significant levels, while the decoders below read all 100
   * slots regardless of it.
   */
  private int getNumSigLevels() {

    return (int)buffer[536];

  }


  /**
   * Slots 537–636 in tenths of mb, so 8505 gives 850.5 mb.
   */
  private float[] getSigPressures() {

    float[] vals = new float[100];
    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+537] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+537]/(float)10.0;
      }
    }

    return vals;

  }


  /**
   * Slots 637–736, tenths of °C converted to kelvin.
   */
  private float[] getSigTemperatures() {

    float[] vals = new float[100];

    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+637] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+637]/((float)10.00)
            + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 737–836, tenths of °C converted to kelvin.
   */
  private float[] getSigRadcorTemperatures() {

    float[] vals = new float[100];

    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+737] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+737]/((float)10.00)
            + ((float)273.15);
      }
    }

    return vals;

  }


  private float[] getSigForecastTemperatures() {

    float[] vals = new float[100];

    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+837] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+837]/((float)10.00)
            + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 2437–2536, tenths of °C converted to kelvin.
   */
  private float[] getSigAnalysisTemperatures() {

    float[] vals = new float[100];

    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+2437] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = (float)buffer[idx+2437]/((float)10.00)
            + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 937–1036, tenths of °C converted to kelvin.
   */
  private float[] getSigDewpointTemperatures() {

    float[] vals = new float[100];

    getSigTemperatures();

    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+937] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] =
            (float)buffer[idx+937]/((float)10.00) + ((float)273.15);
      }
    }

    return vals;

  }


  /**
   * Slots 1037–1136, tenths of °C converted to kelvin.
   */
  private float[] getSigRadcorDewpointTemperatures() {

    float[] vals = new float[100];

    getSigTemperatures();

    for (int idx=0; idx<100; idx++) {
      if (buffer[idx+1037] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] =
            (float)buffer[idx+1037]/((float)10.00) + ((float)273.15);
      }
    }

    return vals;

  }


  private float[] getSigForecastDewpointTemperatures() {

    float[] vals = new float[100];

    float[] sigTemps = getSigForecastTemperatures();
    float[] sigPress = getSigPressures();

    for (int idx=0; idx<100; idx++) {
      if (sigTemps[idx] == -999.99f
          || sigPress[idx] == -999.99f) {
        vals[idx] = -999.99f;
      } else if (buffer[idx+1137] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = EdgeUtils.convertToDewPoint(
            (float)java.lang.Math.exp(((double)buffer[idx+1137])/1024.0),
            sigPress[idx]);
      }
    }

    return vals;

  }


  /**
   * Yields a dewpoint only where the analysis temperature, the pressure and the ln-encoded mixing
   * ratio in slots 2537–2636 are all present. The ratio is converted at the level's own pressure.
   */
  private float[] getSigAnalysisDewpointTemperatures() {

    float[] vals = new float[100];

    float[] sigTemps = getSigAnalysisTemperatures();
    float[] sigPress = getSigPressures();

    for (int idx=0; idx<100; idx++) {
      if (sigTemps[idx] == -999.99f
          || sigPress[idx] == -999.99f) {
        vals[idx] = -999.99f;
      } else if (buffer[idx+2537] == -32768) {
        vals[idx] = -999.99f;
      } else {
        vals[idx] = EdgeUtils.convertToDewPoint(
            (float)java.lang.Math.exp(((double)buffer[idx+2537])/1024.0),
            sigPress[idx]);
      }
    }

    return vals;

  }


  /**
   * Decodes the 18 standard levels into a [level][column] matrix whose columns are labelled
   * inline. Temperatures stay in °C, unlike the kelvin decoders above, and missing values are
   * -999.99. Columns 17 and 18 are written only with reanalysis data and otherwise keep Java's
   * default 0.0, so buildStandardAndSigLevelTable reads them only behind the same flag.
   */
  private float[][] getStandardLevelData() {

    int numLevels = 18;
    int numFlags = 19;

    float[][] vals = new float[numLevels][numFlags];

    for (int idx=0; idx<numLevels; idx++) {
      // 0 - temp
      if (buffer[194+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][0] = (float)buffer[194+idx]/((float)10.00);
      } else {
        vals[idx][0] = -999.99f;
      }

      // 1 - radcor temp
      if (buffer[212+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][1] = (float)buffer[212+idx]/((float)10.00);
      } else {
        vals[idx][1] = -999.99f;
      }

      // 2 - model temp
      if (buffer[230+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][2] = (float)buffer[230+idx]/((float)10.00);
      } else {
        vals[idx][2] = -999.99f;
      }

      // 3 - dewpoint
      if (buffer[248+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][3] = (float)buffer[248+idx]/((float)10.00);
      } else {
        vals[idx][3] = -999.99f;
      }


      // 4 - radcor dewpoint
      if (buffer[266+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][4] = (float)buffer[266+idx]/((float)10.00);
      } else {
        vals[idx][4] = -999.99f;
      }


      // 5 - model water vapor mixing ratio
      if (buffer[284+idx] != -32768) {
        vals[idx][5] =
            (float)java.lang.Math.exp(
                ((double)buffer[284+idx])/1024.0);
      } else {
        vals[idx][5] = -999.99f;
      }

      // 6 - drift time
      if (buffer[302+idx] != -32768) {
        vals[idx][6] = (float)buffer[302+idx]/((float)1.00);
      } else {
        vals[idx][6] = -999.99f;
      }

      // 7 - latitude
      if (buffer[320+idx] != -32768) {
        vals[idx][7] = (float)buffer[320+idx]/(float)128.0;
      } else {
        vals[idx][7] = -999.99f;
      }

      // 8 - longitude
      if (buffer[338+idx] != -32768) {
        vals[idx][8] = (float)buffer[338+idx]/(float)128.0;
      } else {
        vals[idx][8] = -999.99f;
      }

      // 9 - geopotential height
      if (buffer[356+idx] != -32768){
        // Heights are stored in metres for levels 0–10 and in tens of metres from level 11 on. For
        // example, a stored 1234 at idx 12 becomes 12340.
        if (idx < 11) {
          vals[idx][9] = (float)buffer[356+idx]/((float)1.00);
        } else {
          vals[idx][9] = (float)buffer[356+idx]*((float)10.00);
        }
      } else {
        vals[idx][9] = -999.99f;
      }

      // 10 - wind direction
      if (buffer[374+idx] != -32768) {
        vals[idx][10] = (float)buffer[374+idx]/((float)1.00);
      } else {
        vals[idx][10] = -999.99f;
      }

      // 11 - wind speed
      if (buffer[392+idx] != -32768) {
        vals[idx][11] = (float)buffer[392+idx]/((float)1.00);
      } else {
        vals[idx][11] = -999.99f;
      }

      // 12 - temperature flag
      if (buffer[410+idx] != -32768) {
        vals[idx][12] = (float)buffer[410+idx]/((float)1.00);
      } else {
        vals[idx][12] = -999.99f;
      }

      // 13 - RH flag
      if (buffer[428+idx] != -32768) {
        vals[idx][13] = (float)buffer[428+idx]/((float)1.00);
      } else {
        vals[idx][13] = -999.99f;
      }

      // 14 - height flag
      if (buffer[446+idx] != -32768) {
        vals[idx][14] = (float)buffer[446+idx]/((float)1.00);
      } else {
        vals[idx][14] = -999.99f;
      }

      // 15 - wind flag
      if (buffer[464+idx] != -32768) {
        vals[idx][15] = (float)buffer[464+idx]/((float)1.00);
      } else {
        vals[idx][15] = -999.99f;
      }

      // 16 - missing flag
      if (buffer[482+idx] != -32768) {
        vals[idx][16] = (float)buffer[482+idx]/((float)1.00);
      } else {
        vals[idx][16] = -999.99f;
      }

      // Without reanalysis these two columns are never assigned.
      if (contains_reanalysis_profiles) {
        // 17 - interpolated temperature reanalysis data
        if (buffer[500+idx] != -32768) {
          // It is stored as tenths of Degrees Celsius.
          vals[idx][17] = (float)buffer[500+idx]/((float)10.00);
        } else {
          vals[idx][17] = -999.99f;
        }

        // 18 - interpolated water vapor reanalysis data
        if (buffer[518+idx] != -32768) {
          // It is stored as ln(mixing ratio) * 1024
          vals[idx][18] = (float)java.lang.Math.exp(((double)buffer[518+idx])/1024.0f);
        } else {
          vals[idx][18] = -999.99f;
        }
      } // contains reanalysis profiles

      // Convert the model virtual temperature to a temperature
      if (vals[idx][2] != -999.99f && vals[idx][5] != -999.99f) {
        // The correction works in kelvin, so column 2 is shifted by 273.15 first and back
        // afterwards. For example, 20.0 °C with 10 g/kg gives 293.15/1.0061, about 291.37 K,
        // stored as about 18.22 °C. Column 5 must already be decoded, which is why this step comes
        // last in the loop.
        vals[idx][2] = (vals[idx][2] + 273.15f)
            / (1.0f + 0.61f*(vals[idx][5]/1000.0f)
            );
        vals[idx][2] = vals[idx][2] - 273.15f;
      }

    } //for numLevels

    return vals;

  }


  /**
   * Same approach for the 100 significant slots. Pressure goes in column 0, which shifts the other
   * columns by one. All 100 rows are decoded regardless of getNumSigLevels.
   */
  private float[][] getSignificantLevelData() {

    int numSigLevels = 100;
    int numFlags = 21;

    float[][] vals = new float[numSigLevels][numFlags];

    for (int idx=0; idx<numSigLevels; idx++) {
      // 0 - pressure
      if (buffer[537+idx] != -32768) {
        vals[idx][0] = (float)buffer[537+idx]/(float)10.0;
      } else {
        vals[idx][0] = -999.99f;
      }

      // 1 - temp
      if (buffer[637+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][1] = (float)buffer[637+idx]/(float)10.00;
      } else {
        vals[idx][1] = -999.99f;
      }

      // 2 - radcor temp
      if (buffer[737+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][2] = (float)buffer[737+idx]/((float)10.00);
      } else {
        vals[idx][2] = -999.99f;
      }

      // 3 - model temp
      if (buffer[837+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][3] = (float)buffer[837+idx]/((float)10.00);
      } else {
        vals[idx][3] = -999.99f;
      }

      // 4 - dewpoint
      if (buffer[937+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][4] = (float)buffer[937+idx]/((float)10.00);
      } else {
        vals[idx][4] = -999.99f;
      }


      // 5 - radcor dewpoint
      if (buffer[1037+idx] != -32768) {
        // It is stored as tenths of Degrees Celsius.
        vals[idx][5] = (float)buffer[1037+idx]/((float)10.00);
      } else {
        vals[idx][5] = -999.99f;
      }


      // 6 - model water vapor mixing ratio
      if (buffer[1137+idx] != -32768) {
        vals[idx][6] =
            (float)java.lang.Math.exp(
                ((double)buffer[1137+idx])/(float)1024.0);
      } else {
        vals[idx][6] = -999.99f;
      }

      // 7 - drift time
      if (buffer[1237+idx] != -32768) {
        vals[idx][7] = (float)buffer[1237+idx]/(float)1.0;
      } else {
        vals[idx][7] = -999.99f;
      }

      // 8 - latitude
      if (buffer[1337+idx] != -32768) {
        vals[idx][8] = (float)buffer[1337+idx]/(float)128.0;
      } else {
        vals[idx][8] = -999.99f;
      }

      // 9 - longitude
      if (buffer[1437+idx] != -32768) {
        vals[idx][9] = (float)buffer[1437+idx]/(float)128.0;
      } else {
        vals[idx][9] = -999.99f;
      }

      // 10 - geopotential height
      if (buffer[1537+idx] != -32768) {
        // At or above the 80 mb level the value is stored in units of ten.
        float denom = 1.0f;
        // Uses column 0, decoded above, so pressure must be filled before height. At 50.0 mb a
        // stored 2000 becomes 20000; at 500.0 mb it stays 2000.
        if (vals[idx][0] <= 80.0f) {
          denom = 0.10f;
        }
        vals[idx][10] = (float)buffer[1537+idx]/ denom;
      } else {
        vals[idx][10] = -999.99f;
      }

      // 11 - wind direction
      if (buffer[1637+idx] != -32768) {
        vals[idx][11] = (float)buffer[1637+idx]/(float)1.0;
      } else {
        vals[idx][11] = -999.99f;
      }

      // 12 - wind speed
      if (buffer[1737+idx] != -32768) {
        vals[idx][12] = (float)buffer[1737+idx]/(float)1.0;
      } else {
        vals[idx][12] = -999.99f;
      }

      // 13 - pressure flag
      if (buffer[1837+idx] != -32768) {
        vals[idx][13] = (float)buffer[1837+idx]/(float)1.0;
      } else {
        vals[idx][13] = -999.99f;
      }

      // 14 - temperature flag
      if (buffer[1937+idx] != -32768) {
        vals[idx][14] = (float)buffer[1937+idx]/(float)1.0;
      } else {
        vals[idx][14] = -999.99f;
      }

      // 15 - RH flag
      if (buffer[2037+idx] != -32768) {
        vals[idx][15] = (float)buffer[2037+idx]/(float)1.0;
      } else {
        vals[idx][15] = -999.99f;
      }

      // 16 - height flag
      if (buffer[2137+idx] != -32768) {
        vals[idx][16] = (float)buffer[2137+idx]/(float)1.0;
      } else {
        vals[idx][16] = -999.99f;
      }

      // 17 - wind flag
      if (buffer[2237+idx] != -32768) {
        vals[idx][17] = (float)buffer[2237+idx]/(float)1.0;
      } else {
        vals[idx][17] = -999.99f;
      }

      // 18 - missing flag
      if (buffer[2337+idx] != -32768) {
        vals[idx][18] = (float)buffer[2337+idx]/(float)1.0;
      } else {
        vals[idx][18] = -999.99f;
      }


      // As for standard levels, columns 19 and 20 stay 0.0 when there is no reanalysis data.
      if (contains_reanalysis_profiles) {

        // 19 - interpolated temperature reanalysis data
        if (buffer[2437+idx] != -32768) {
          // It is stored as tenths of Degrees Celsius.
          vals[idx][19] = (float)buffer[2437+idx]/((float)10.00);
        } else {
          vals[idx][19] = -999.99f;
        }

        // 20 - interpolated water vapor reanalysis data
        if (buffer[2537+idx] != -32768) {
          // It is stored as ln(mixing ratio) * 1024
          vals[idx][20] = (float)java.lang.Math.exp(((double)buffer[2537+idx])/1024.0f);
        } else {
          vals[idx][20] = -999.99f;
        }
      }

      // Convert the model virtual temperature to a temperature
      if (vals[idx][3] != -999.99f
          && vals[idx][6] != -999.99f
          ) {
        // As for standard levels, columns 3 and 6 are combined in kelvin and the result is
        // converted back to °C.
        vals[idx][3] = (vals[idx][3] + 273.15f)
            / (1.0f + 0.61f*(vals[idx][6]/1000.0f)
            );
        vals[idx][3] = vals[idx][3] - 273.15f;
      }

    }

    return vals;

  }


  /**
   * Collects slots 48, 50, 67 and 183. The fifth entry is fixed at -32768, and buildParameterTable
   * prints only the first four.
   */
  public int[] getTier1Flags() {

    int[] flags = new int[5];
    flags[0] = (int)buffer[48];
    flags[1] = (int)buffer[50];
    flags[2] = (int)buffer[67];
    flags[3] = (int)buffer[183];
    flags[4] = -32768;

    return flags;

  }


  /**
   * Slot 70, the same value that the Tier 2 row shows as adjusted.
   */
  public int getTier2Flag() {
    return (int)buffer[70];
  }


  /**
   * Slot 51, returned as stored.
   */
  public int getTier3Flag() {
    return (int)buffer[51];
  }


  /**
   * Returns 1 when every merged drift position from getDriftPositions equals the first one,
   * comparing latitudes (from index 5) and longitudes (from index 123) exactly; any difference
   * gives 0. With zero or one drift level the loop body never runs, so the result is 1.
   */
  public int getRaobDriftDataFlag() {

    int ret = 0;
    float[] data = getDriftPositions();
    int counter = (int)data[0];
    boolean foundPosition = true;
    float currLat = data[5];
    float currLon = data[123];
    for (int idx=1; idx<counter; idx++)
      // Drift Latitudes
    {
      if (data[5+idx] != currLat ||
          // Drift Longitudes
          data[123+idx] != currLon) {
        foundPosition = false;
      }
    }

    // 1 if the position never changes, 0 otherwise
    if (foundPosition) {
      ret = 1;
    }

    return ret;

  }


  /**
   * Starts at 0 and becomes 1 for instrument codes 96 and 31. Slot 2753 equal to 1 overrides
   * either value with 2.
   */
  public int getSondeType() {

    int ret = 0;
    int type = getInstrumentType();
    if (type == 96 || type == 31) {
      ret = 1;
    }

    if (buffer[2753] == 1) {
      ret = 2;
    }

    return ret;

  }


  /**
   * Interleaves standard levels that have a drift time with significant levels that have a
   * pressure, giving up to 118 positions packed as laid out in the comment below. The merge takes
   * the standard level when its pressure is strictly greater and the significant one otherwise,
   * ties included, so the output decreases in pressure only if both inputs already do. It also
   * tracks the largest and smallest pressures met and the drift times at those levels.
   */
  public float[] getDriftPositions() {

    float[][] data = getStandardLevelData();

    PressureLevels levels = new PressureLevels();

    // Compacted standard list: kept levels fill rows from 0 upward with pressure, drift time,
    // latitude and longitude, and standardCounter counts them.
    float[][] standardLevelValues = new float[18][4];
    int standardCounter = 0;
    for (int idx=0; idx<18; idx++) {
      if (data[idx][6] != -999.99f) {
        // Pressure
        standardLevelValues[standardCounter][0] = levels.getStdPressure(idx+1);
        // Drift time
        standardLevelValues[standardCounter][1] = data[idx][6];
        // Drift Latitudes
        standardLevelValues[standardCounter][2] = data[idx][7];
        // Drift Longitudes
        standardLevelValues[standardCounter][3] = data[idx][8];
        standardCounter++;
      }
    }

    data = getSignificantLevelData();

    float[][] sigLevelValues = new float[100][4];
    int sigCounter = 0;
    int numSigLevels = getNumSigLevels();
    // Only the first getNumSigLevels rows are scanned; rows with a missing pressure are skipped
    // and not counted.
    for (int idx=0; idx<numSigLevels; idx++) {
      // Pressure
      if (data[idx][0] != -999.99f) {
        sigLevelValues[sigCounter][0] = data[idx][0];
        // Drift time
        sigLevelValues[sigCounter][1] = data[idx][7];
        // Drift Latitudes
        sigLevelValues[sigCounter][2] = data[idx][8];
        // Drift Longitudes
        sigLevelValues[sigCounter][3] = data[idx][9];
        sigCounter++;
      }
    }

    // 0 - number of levels
    // 1 - max pressure
    // 2 - min pressure
    // 3 - drift time at max pressure
    // 4 - drift time at min pressure
    // 5-122 latitudes
    // 123-240 longitudes
    // 241-358 pressures, descending
    float[] temps = new float[359];
    // Unfilled latitude, longitude and pressure slots stay -32768.
    for (int idx=0; idx<temps.length; idx++) {
      temps[idx] = -32768.0f;
    }
    // maxPressure starts at 0 and minPressure at 2000, so the first level replaces both.
    float maxPressureTime = -32768.0f;
    float minPressureTime = -32768.0f;
    float minPressure = 2000.0f;
    float maxPressure = 0.0f;
    int standardIndex = 0;
    int sigIndex = 0;
    int idx = 0;
    // Each pass consumes exactly one level from one list. Once one list is used up, the other
    // supplies the rest, so after standardCounter + sigCounter passes both are consumed.
    while (idx < (standardCounter+sigCounter)) {
      boolean addValue = false;

      // Take the standard level when its pressure is the larger one
      if (standardIndex >= standardCounter) {
        addValue = false;
      } else if (sigIndex >= sigCounter) {
        addValue = true;
      } else if (standardLevelValues[standardIndex][0] > sigLevelValues[sigIndex][0]) {
        addValue = true;
      }

      if (addValue) {
        // Drift Latitudes
        temps[5+idx] = standardLevelValues[standardIndex][2];
        // Drift Longitudes
        temps[123+idx] = standardLevelValues[standardIndex][3];
        // Standard Levels
        temps[241+idx] = standardLevelValues[standardIndex][0];
        if (standardLevelValues[standardIndex][0] > maxPressure) {
          maxPressure = standardLevelValues[standardIndex][0];
          maxPressureTime = standardLevelValues[standardIndex][1];
        }
        if (standardLevelValues[standardIndex][0] < minPressure) {
          minPressure = standardLevelValues[standardIndex][0];
          minPressureTime = standardLevelValues[standardIndex][1];
        }
        standardIndex++;
      } else {
        // Drift Latitudes
        temps[5+idx] = sigLevelValues[sigIndex][2];
        // Drift Longitudes
        temps[123+idx] = sigLevelValues[sigIndex][3];
        // Significant Levels
        temps[241+idx] = sigLevelValues[sigIndex][0];
        if (sigLevelValues[sigIndex][0] > maxPressure) {
          maxPressure = sigLevelValues[sigIndex][0];
          maxPressureTime = sigLevelValues[sigIndex][1];
        }
        if (sigLevelValues[sigIndex][0] < minPressure) {
          minPressure = sigLevelValues[sigIndex][0];
          minPressureTime = sigLevelValues[sigIndex][1];
        }
        sigIndex++;
      }

      idx++;
    }

    // If no level was seen, the times keep -32768 and the starting pressures of 0 and 2000 are
    // replaced by -32768 too. A record with no drift levels therefore returns count 0 and -32768
    // in slots 1–4.
    if (maxPressureTime == -32768.0f) {
      maxPressure = -32768.0f;
    }
    if (minPressureTime == -32768.0f) {
      minPressure = -32768.0f;
    }

    // idx now equals the number of merged levels.
    temps[0] = idx;
    temps[1] = maxPressure;
    temps[2] = minPressure;
    temps[3] = maxPressureTime;
    temps[4] = minPressureTime;

    return temps;

  }


  /**
   * Builds a 1000-slot export. Slots 0–14 carry the ID, time, position, sonde type and GRUAN slot,
   * and slot 55 holds the level count. Slots 56–999 form eight blocks of 118 merged levels each:
   * pressure, drift time, latitude, longitude, distance, wind direction, wind speed and wind flag.
   * Slots never written, such as 15–54, stay -32768.
   */
  public short[] getDriftBuffer() {

    short[] newBuf = new short[1000];
    Arrays.fill(newBuf, (short)-32768);

    // Raob ID
    String raobID = getRaobID();
    for(int i=0;i<6;i++)
    {
      // Each ID character is stored as its char code.
      newBuf[i] = (short)raobID.charAt(i);
    }

    // Raob Time
    // Year
    newBuf[6] = buffer[35];
    // Month
    newBuf[7] = buffer[36];
    // Day
    newBuf[8] = buffer[37];
    // Hour
    newBuf[9] = buffer[38];
    // Synoptic time
    newBuf[10] = (short)(getRaobTimeFlag()*6);

    // Raob Latitude
    newBuf[11] = buffer[39];
    // Raob Longitude
    newBuf[12] = buffer[40];

    // Sonde Type
    newBuf[13] = (short)getSondeType();

    // GRUAN Type
    newBuf[14] = buffer[161];

    // RAOB DRIFT DATA
    float[][] data = getStandardLevelData();

    PressureLevels levels = new PressureLevels();

    float[][] stdLevelValues = new float[18][8];
    int stdCntr = 0;
    // Standard levels are kept only when the drift time (column 6) is present, the same rule as
    // getDriftPositions, so both methods work on the same level set.
    for (int idx=0; idx<18; idx++) {
      if (data[idx][6] == -999.99f) {
        continue;
      }
      // Pressure
      stdLevelValues[stdCntr][0] = levels.getStdPressure(idx+1);
      // Drift time
      stdLevelValues[stdCntr][1] = data[idx][6];
      // Drift Latitudes
      stdLevelValues[stdCntr][2] = data[idx][7];
      // Drift Longitudes
      stdLevelValues[stdCntr][3] = data[idx][8];
      // Distance from launch site
      float raobLat = getLatitude();
      float raobLon = getLongitude();
      float tLat = data[idx][7];
      float tLon = data[idx][8];
      // The distance from the launch position is computed per level by EdgeUtils.calculateDistance
      // and later stored times 10.
      stdLevelValues[stdCntr][4] = EdgeUtils.calculateDistance(raobLat, raobLon, tLat, tLon);
      // Wind direction
      stdLevelValues[stdCntr][5] = data[idx][10];
      // Wind speed
      stdLevelValues[stdCntr][6] = data[idx][11];
      // Wind flag
      stdLevelValues[stdCntr][7] = data[idx][15];
      stdCntr++;
    }

    data = getSignificantLevelData();

    int sigTotal = getNumSigLevels();
    // Significant rows are kept within getNumSigLevels when the pressure is present, again
    // matching getDriftPositions.
    float[][] sigLevelValues = new float[100][8];
    int sigCntr = 0;

    for (int idx=0; idx<sigTotal; idx++) {
      // Pressure
      if (data[idx][0] == -999.99f) {
        continue;
      }
      sigLevelValues[sigCntr][0] = data[idx][0];
      // Drift time
      sigLevelValues[sigCntr][1] = data[idx][7];
      // Drift Latitudes
      sigLevelValues[sigCntr][2] = data[idx][8];
      // Drift Longitudes
      sigLevelValues[sigCntr][3] = data[idx][9];
      // Distance from launch site
      float raobLat = getLatitude();
      float raobLon = getLongitude();
      float tLat = data[idx][8];
      float tLon = data[idx][9];
      sigLevelValues[sigCntr][4] = EdgeUtils.calculateDistance(raobLat, raobLon, tLat, tLon);
      // Wind direction
      sigLevelValues[sigCntr][5] = data[idx][11];
      // Wind speed
      sigLevelValues[sigCntr][6] = data[idx][12];
      // Wind flag
      sigLevelValues[sigCntr][7] = data[idx][17];
      sigCntr++;
    }

    // Working arrays hold one entry per possible merged level (18 standard plus 100 significant)
    // and start at -32768.
    float[] stdPress = new float[118];
    float[] stdTimes = new float[118];
    float[] stdLats = new float[118];
    float[] stdLons = new float[118];
    float[] stdDists = new float[118];
    float[] stdDir = new float[118];
    float[] stdSpeed = new float[118];
    short[] stdWindFlags = new short[118];

    for (int i=0; i<118; i++) {
      stdPress[i] = -32768.0f;
      stdTimes[i] = -32768.0f;
      stdLats[i] = -32768.0f;
      stdLons[i] = -32768.0f;
      stdDists[i] = -32768.0f;
      stdDir[i] = -32768.0f;
      stdSpeed[i] = -32768.0f;
      stdWindFlags[i] = (short)-32768;
    }

    int standardIndex = 0;
    int sigIndex = 0;
    int idx = 0;
    // Same merge as getDriftPositions, with ties again going to the significant level. All eight
    // columns of the chosen level are copied together, so each output index describes a single
    // level.
    while (idx < (stdCntr+sigCntr)) {
      boolean addValue = false;

      // Take the standard level when its pressure is the larger one
      if (standardIndex >= stdCntr) {
        addValue = false;
      } else if (sigIndex >= sigCntr) {
        addValue = true;
      } else if (stdLevelValues[standardIndex][0]
          > sigLevelValues[sigIndex][0]) {
        addValue = true;
      }

      if (addValue) {
        stdPress[idx] = stdLevelValues[standardIndex][0];
        stdTimes[idx] = stdLevelValues[standardIndex][1];
        stdLats[idx] = stdLevelValues[standardIndex][2];
        stdLons[idx] = stdLevelValues[standardIndex][3];
        stdDists[idx] = stdLevelValues[standardIndex][4];
        stdDir[idx] = stdLevelValues[standardIndex][5];
        stdSpeed[idx] = stdLevelValues[standardIndex][6];
        // The flag goes from float to int to short, so a missing flag of -999.99 is written as
        // -999.
        stdWindFlags[idx] = (short)(int)stdLevelValues[standardIndex][7];
        standardIndex++;
      } else {
        stdPress[idx] = sigLevelValues[sigIndex][0];
        stdTimes[idx] = sigLevelValues[sigIndex][1];
        stdLats[idx] = sigLevelValues[sigIndex][2];
        stdLons[idx] = sigLevelValues[sigIndex][3];
        stdDists[idx] = sigLevelValues[sigIndex][4];
        stdDir[idx] = sigLevelValues[sigIndex][5];
        stdSpeed[idx] = sigLevelValues[sigIndex][6];
        stdWindFlags[idx] = (short)(int)sigLevelValues[sigIndex][7];
        sigIndex++;
      }
      idx++;
    }

    // Slot 55: Number of drift levels (can be significant or standard).
    newBuf[55] = (short)idx;

    // Writes all 118 positions of each block. Each value is scaled, truncated toward zero by the
    // int cast and narrowed to short; for example, 850.5 mb becomes 8505 and latitude 40.25
    // becomes 5152.
    for (int i=0; i<118; i++) {
      // Slot 56-173: pressure * 10
      newBuf[i+56] = (short)(int)(stdPress[i]*10.0f);
      // Slot 174-291: drift time
      newBuf[i+174] = (short)(int)stdTimes[i];
      // Slot 292-409: latitude * 128
      newBuf[i+292] = (short)(int)(stdLats[i]*128.0f);
      // Slot 410-527: longitude * 128
      newBuf[i+410] = (short)(int)(stdLons[i]*128.0f);
      // Slot 528-645: distance from launch site * 10
      newBuf[i+528] = (short)(int)(stdDists[i]*10.0f);
      // Slot 646-763: wind direction
      newBuf[i+646] = (short)(int)stdDir[i];
      // Slot 764-881: wind speed
      newBuf[i+764] = (short)(int)stdSpeed[i];
      // Slot 882-999: wind flag
      newBuf[i+882] = stdWindFlags[i];
    }

    return newBuf;

  }


  private float getTPW() {

    float tpw = (float)buffer[162]/100.0f; // hundredths of a mm
    tpw = EdgeUtils.twoDigits(tpw);

    return tpw;

  }


  /**
   * Returns an empty vector when the record has no data. Otherwise it returns one five-cell row:
   * description, latitude and longitude through EdgeUtils.twoDigits, the date string, and the time
   * with a Z suffix.
   */
  public Vector getGroupCollocationInfo() {

    Vector vecs = new Vector();

    if (contains_data) {
      Vector tRow = new Vector(5);

      tRow.add("Radiosonde " + getRaobID());
      tRow.add("" + EdgeUtils.twoDigits(getLatitude()));
      tRow.add("" + EdgeUtils.twoDigits(getLongitude()));
      tRow.add(getDateString());
      tRow.add(getTimeString() + " Z");

      vecs.add(tRow);
    }

    return vecs;

  }


  /**
   * Builds one vector per profile name holding the title and the name (blank for the first entry,
   * trimmed for the rest). Then come the temperature, dewpoint and water vapor Profile, any of
   * which may be null. All three sets are sized like names, so one index serves all of them.
   */
  public Vector[] getProfileData() {

    String title = "Radiosonde";
    String[] names = getProfileNames();

    Profile[] temperatures = getTemperatureProfiles();
    Profile[] dewpoints = getDewpointProfiles();
    Profile[] vapors = getWaterVaporProfiles();

    Vector[] profiles = new Vector[names.length];

    for (int idx=0; idx< names.length; idx++) {
      profiles[idx] = new Vector(5);
      profiles[idx].add(title);
      if (idx == 0) {
        profiles[idx].add(" ");
      } else {
        profiles[idx].add(names[idx].trim());
      }

      // Point pressures are truncated, not rounded, to a precision that depends on size. Below 1
      // mb they keep two decimals (0.456 gives 0.45), below 10 mb one decimal (5.67 gives 5.6),
      // and otherwise whole millibars (850.7 gives 850). The Profiles are edited in place, and
      // each call builds them anew.
      if (temperatures[idx] != null) {
        for (int i = 0; i<temperatures[idx].getNumberOfPoints(); i++) {
          float press = temperatures[idx].getPressure(i);
          if (press < 1.00) {
            press = ((int)((press*100.0f)))/100.0f;
          } else if (press < 10.00) {
            press = ((int)((press*10.0f)))/10.0f;
          } else
          {
            press = ((int)press)/1.0f;
          }
          temperatures[idx].setPressure(i, press);
        }
      }
      profiles[idx].add(temperatures[idx]);

      if (dewpoints[idx] != null) {
        for (int i = 0; i<dewpoints[idx].getNumberOfPoints(); i++) {
          float press = dewpoints[idx].getPressure(i);
          if (press < 1.00) {
            press = ((int)(press*100.0f))/100.0f;
          } else if (press < 10.00) {
            press = ((int)(press*10.0f))/10.0f;
          } else
          {
            press = ((int)press)/1.0f;
          }
          dewpoints[idx].setPressure(i, press);
        }
      }
      profiles[idx].add(dewpoints[idx]);

      if (vapors[idx] != null) {
        for (int i = 0; i<vapors[idx].getNumberOfPoints(); i++) {
          float press = vapors[idx].getPressure(i);
          if (press < 1.00) {
            press = ((int)(press*100.0f))/100.0f;
          } else if (press < 10.00) {
            press = ((int)(press*10.0f))/10.0f;
          } else
          {
            press = ((int)press)/1.0f;
          }
          vapors[idx].setPressure(i, press);
        }
      }
      profiles[idx].add(vapors[idx]);
    } // for idx

    return profiles;

  }


  /**
   * Returns components in display order: header labels, then either a not-available message or the
   * parameter table, the standard and significant table, and the forecast and analysis section.
   */
  public Vector getDataGroupData() {
    Vector tVec = new Vector();
    tVec.add(new JLabel(" "));
    tVec.add(new JLabel("<html><font size=+1><bold>Radiosonde</bold></font></html>"));

    tVec.add(new JLabel(" "));
    if (!contains_data) {
      // Without data, a fixed explanation replaces all three tables.
      tVec.add(new JLabel(" "));
      tVec.add(new JLabel("Radiosonde Not Available"));

      tVec.add(new JLabel(" "));
      tVec.add(new JLabel("The selected radiosonde was not matched to the other"));
      tVec.add(new JLabel("satellite/radiosondes in this collocation."));
    } else {
      Vector parameterTable = buildParameterTable();
      for (int idx=0; idx<parameterTable.size(); idx++) {
        tVec.add(parameterTable.elementAt(idx));
      }
      Vector sigPortionOfTable = buildStandardAndSigLevelTable();
      for (int idx=0; idx<sigPortionOfTable.size(); idx++) {
        tVec.add(sigPortionOfTable.elementAt(idx));
      }
      Vector forecastPanel = buildForecastAnalysisPanel();
      for (int idx=0; idx<forecastPanel.size(); idx++) {
        tVec.add(forecastPanel.elementAt(idx));
      }
    }

    return tVec;

  }


  /**
   * Builds a two-column label/value JTable with blank column names, one row per header or quality
   * item. A missing slot (-32768) shows "not available", and rows of two blanks act as separators.
   * Codes outside the listed cases add no value cell; JTable's DefaultTableModel pads such short
   * rows, so the cell renders empty.
   */
  private Vector buildParameterTable() {

    Vector retVec = new Vector();

    Vector columnNames = new Vector();
    columnNames.add("");
    columnNames.add("");

    Vector data = new Vector();

    Vector tRow = null;

    tRow = new Vector(2);
    tRow.add("Station ID");
    tRow.add( getRaobID());
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Day of Report");
    // The date row needs all three of year, month and day to be present.
    if (buffer[35] != -32768
        && buffer[36] != -32768
        && buffer[37] != -32768) {
      tRow.add( getDateString());
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Observation Time");
    // Unlike getTimeString, the hour is not padded here, so 530 gives "5:30 Z".
    if (buffer[38] != -32768) {
      int hour = (int)buffer[38]/100;
      int minutes = (int)buffer[38]%100;
      String timeString = "" + hour + ":";
      if (minutes < 10) {
        timeString += "0";
      }
      timeString += minutes;
      timeString += " Z";
      tRow.add( timeString);
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Station Elevation");
    if (buffer[41] != -32768) {
      tRow.add( buffer[41] + " m");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Station Terrain");
    // This row labels slot 44 with its own three codes (0 sea, 1 land, 2 coast) rather than the
    // five names of getTerrainString.
    if (buffer[44] != -32768) {
      if (buffer[44] == 0) {
        tRow.add( "Sea");
      } else if (buffer[44] == 1) {
        tRow.add( "Land");
      } else if (buffer[44] == 2) {
        tRow.add( "Coast");
      }
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    // PdispGlobals supplies the text lookups for the instrument, cloud type and cloud amount
    // codes.
    PdispGlobals globals = new PdispGlobals();

    tRow = new Vector(2);
    tRow.add("Instrument Type");
    if (buffer[43] != -32768) {
      tRow.add( buffer[43] + ":  " +
                globals.getRaobInstrumentType(buffer[43]) );
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Report Type");
    if (buffer[42] != -32768) {
      tRow.add( buffer[42] + "");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("GRUAN");
    if (buffer[161] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[161] == 0) {
        tRow.add("No");
      } else if (buffer[161] == 1) {
        tRow.add("Primary");
      } else if (buffer[161] == 2) {
        tRow.add("Secondary");
      } else if (buffer[161] == 3) {
        tRow.add("Primary (dummy)");
      } else if (buffer[161] == 4) {
        tRow.add("Secondary (dummy)");
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("SUAN-250");
    if (buffer[159] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[159] == 0) {
        tRow.add("No");
      } else if (buffer[159] == 1) {
        tRow.add("Yes");
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("GCOS");
    if (buffer[160] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[160] == 0) {
        tRow.add("No");
      } else if (buffer[160] == 1) {
        tRow.add("Yes");
      }
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Cloud Type");
    if (buffer[2745] != -32768) {
      tRow.add( buffer[2745] + ":  " +
                globals.getRaobCloudType(buffer[2745]) );
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Cloud Amount");
    if (buffer[2744] != -32768) {
      tRow.add( buffer[2744] + ":  " +
                globals.getCloudAmount(buffer[2744]) );
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Cloud Fraction");
    // Slot 2746 is in thousandths, so 750 becomes 0.75 before formatting.
    if (buffer[2746] != -32768) {
      tRow.add( "" + EdgeUtils.threeDigits(
          buffer[2746]/1000.0f) );
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("NCEP QC flag");
    // Sonde type 1 (instrument 96 or 31 without the slot 2753 override) shows "Not Tested" without
    // reading slot 188. Otherwise 0 and 1 are labelled, and any other present value reads "not
    // available".
    if (getSondeType() == 1) {
      tRow.add( "Not Tested" );
    } else {
      if (buffer[188] == -32768)
      {
        tRow.add("not available");
      } else {
        tRow.add( (buffer[188] == 0) ?
                  "All levels passed" :
                  ((buffer[188] == 1) ? "At least one level failed" :
                  "not available") );
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Climatological Limits Test");
    if (buffer[183] != -32768) {
      if (buffer[183] == 0) {
        tRow.add("All levels passed");
      } else {
        if (buffer[183] == 1) {
          tRow.add( "At least one level failed");
        }
      }
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("NCEP Radiation Correction");
    if (buffer[11] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[11] == 0) {
        tRow.add("0 - No correction");
      } else {
        if (buffer[11] == 1) {
          tRow.add("1 - Correction done");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Onsite Radiation Correction");
    if (buffer[2747] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[2747] == 0) {
        tRow.add("0 - No correction");
      } else if (buffer[2747] == 1) {
        tRow.add("1 - CIMO solar corrected and CIMO infrared corrected");
      } else if (buffer[2747] == 2) {
        tRow.add("2 - CIMO solar corrected and infrared corrected");
      } else if (buffer[2747] == 3) {
        tRow.add("3 - CIMO solar corrected only");
      } else if (buffer[2747] == 4) {
        tRow.add("4 - Solar and infrared corrected by radiosonde system");
      } else if (buffer[2747] == 5) {
        tRow.add("5 - Solar correct automatically by radiosonde system");
      } else if (buffer[2747] == 6) {
        tRow.add("6 - Solar and infrared corrected as specified by country");
      } else if (buffer[2747] == 7) {
        tRow.add("7 - Solar corrected as specified by country");
      } else if (buffer[2747] >= 8 && buffer[2747] <= 14) {
        tRow.add(buffer[2747] + " - Reserved value");
      } else if (buffer[2747] == 15) {
        tRow.add("15 - Missing value");
      }
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Top Interpolated Pressure");
    // Slots 46, 45 and 58 are in tenths of mb, so 1005 gives 100.5 mb; slot 151 below is in whole
    // millibars.
    if (buffer[46] != -32768) {
      tRow.add( "" + EdgeUtils.oneDigit(
          (float)buffer[46]/10.0f) + " mb");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);


    tRow = new Vector(2);
    tRow.add("Bottom Interpolated Pressure");
    if (buffer[45] != -32768) {
      tRow.add( "" + EdgeUtils.oneDigit(
          (float)buffer[45]/10.0f) + " mb");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Top Interpolated Moisture Pressure");
    if (buffer[58] != -32768) {
      tRow.add( "" + EdgeUtils.oneDigit(
          (float)buffer[58]/10.0f) + " mb");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Pressure At Top Of Surface Bonudary Layer");
    if (buffer[151] != -32768) {
      tRow.add( "" + EdgeUtils.oneDigit(
          (float)buffer[151]/1.0f) + " mb");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Surface Pressure");
    // The reported surface values in slots 2735–2738 are in tenths; only the dewpoint row gets a
    // unit suffix.
    if (buffer[2735] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits(
              (float)buffer[2735]/10.0f));
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Surface Temperature");
    if (buffer[2736] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits(
              (float)buffer[2736]/10.0f));
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Rad. Corrected Surface Temp");
    if (buffer[2737] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits(
              (float)buffer[2737]/10.0f));
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Surface Dewpoint Temp");
    if (buffer[2738] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits(
              (float)buffer[2738]/10.0f) + " deg C");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Surface Pressure QC Flag");
    if (buffer[2739] != -32768) {
      tRow.add("" + buffer[2739]);
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Surface Temperature QC Flag");
    if (buffer[2740] != -32768) {
      tRow.add("" + buffer[2740]);
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Surface Humidity QC Flag");
    if (buffer[2741] != -32768) {
      tRow.add("" + buffer[2741]);
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Wind Direction");
    if (buffer[2742] != -32768) {
      tRow.add("" + buffer[2742]);
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Wind Speed");
    if (buffer[2743] != -32768) {
      tRow.add("" + buffer[2743]);
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Tier 1 Flags");
    // Prints the four Tier 1 flags separated by two spaces; a missing one prints as -32768.
    int[] tmpTier1Flags = getTier1Flags();
    tRow.add("" + tmpTier1Flags[0] + "  " +
             tmpTier1Flags[1] + "  " +
             tmpTier1Flags[2] + "  " +
             tmpTier1Flags[3]
            );
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Tier 2 Flag (initial/adjusted/final)");
    // Each part of the Tier 2 row falls back to "not available" independently: initial is slot 69,
    // adjusted slot 70, final slot 52.
    String initTier2 = "not available";
    String adjTier2 = "not available";
    String finalTier2 = "not available";
    if (buffer[69] != -32768) {
       initTier2 = "" + buffer[69];
    }
    if (buffer[70] != -32768) {
       adjTier2 = "" + buffer[70];
    }
    if (buffer[52] != -32768) {
       finalTier2 = "" + buffer[52];
    }
    tRow.add(""+initTier2+" / "+adjTier2+" / "+finalTier2);
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Tier 3 Flag");
    // Printed raw, so a missing flag shows -32768.
    tRow.add("" + getTier3Flag());
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Boundary Layer Flag");
    if (buffer[57] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[57] == 0) {
        tRow.add("0 - No Anomalies");
      } else if (buffer[57] == 1) {
        tRow.add("1 - Moderate Anomalies");
      } else if (buffer[57] == 2) {
        tRow.add("2 - Severe Anomalies");
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Temperature Profile Capped Flag");
    if (buffer[49] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[49] == 0) {
        tRow.add("Not Capped");
      } else {
        if (buffer[49] == 1) {
          tRow.add("Capped");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Moisture Profile Capped Flag");
    if (buffer[53] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[53] == 0) {
        tRow.add("Not Capped");
      } else {
        if (buffer[53] == 1) {
          tRow.add("Capped");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Anomaly Detected Flag");
    if (buffer[59] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[59] == 0) {
        tRow.add("No");
      } else {
        if (buffer[59] == 1) {
          tRow.add("Yes");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Event1 Detected Flag");
    if (buffer[60] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[60] == 0) {
        tRow.add("No");
      } else {
        if (buffer[60] == 1) {
          tRow.add("Yes");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Extreme Event1 Detected Flag");
    if (buffer[61] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[61] == 0) {
        tRow.add("No");
      } else {
        if (buffer[61] == 1) {
          tRow.add("Yes");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Event2 Detected Flag");
    if (buffer[62] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[62] == 0) {
        tRow.add("No");
      } else {
        if (buffer[62] == 1) {
          tRow.add("Yes");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Negative Event Detected Flag");
    if (buffer[63] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[63] == 0) {
        tRow.add("No");
      } else {
        if (buffer[63] == 1) {
          tRow.add("Yes");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Extreme Negative Detected Flag");
    if (buffer[64] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[64] == 0) {
        tRow.add("No");
      } else {
        if (buffer[64] == 1) {
          tRow.add("Yes");
        }
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Water Vapor Replacement/Extrapolation Flag");
    if (buffer[65] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[65] == 0) {
        tRow.add("None");
      } else if (buffer[65] == 1) {
        tRow.add("Extrpolation");
      } else if (buffer[65] == 2) {
        tRow.add("Replacement");
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Inversion Type Flag");
    if (buffer[66] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[66] == 0) {
        tRow.add("None");
      } else if (buffer[66] == 1) {
        tRow.add("Surface Inversion");
      } else if (buffer[66] == 2) {
        tRow.add("Inversion Aloft Only");
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Constant Dewpoint Depression Flag");
    if (buffer[67] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[67] == 0) {
        tRow.add("0 - None");
      } else if (buffer[67] == 1) {
        tRow.add("1 - All dwpt depressions within 5 degrees");
      } else if (buffer[67] == 2) {
        tRow.add("2 - All dwpt depressions within 2.5 degrees");
      } else if (buffer[67] == 3) {
        tRow.add("3 - All dwpt depressions within 1 degree");
      }
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Duplicate Raob Flag");
    if (buffer[68] == -32768) {
      tRow.add("not available");
    } else {
      if (buffer[68] == 0) {
        tRow.add("0 - Not Duplicate");
      } else if (buffer[68] == 1) {
        tRow.add("1 - Accepted Duplicate");
      } else if (buffer[68] == 2) {
        tRow.add("2 - Rejected Duplicate");
      }
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Reported Tropopause Pressure");
    if (buffer[152] != -32768) {
      // Slot 152 is in whole millibars, formatted with two decimals.
      tRow.add("" + EdgeUtils.twoDigits(
          (float)buffer[152]/1.0f) + " mb");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Calculated Tropopause Pressures");
    // Joins slots 2729–2733, in tenths of mb, with " / ", writing "na" for each missing one. For
    // example, 2500 becomes 250.0 before EdgeUtils.oneDigit formats it.
    String allTroppress = "";
    for (int idx=0; idx<5; idx++) {
      if (idx != 0) {
        allTroppress = allTroppress + " / ";
      }
      if (buffer[2729+idx] != -32768) {
        allTroppress +=
            "" + EdgeUtils.oneDigit(
                (float)buffer[2729+idx]/10.0f) + " mb";
      } else {
        allTroppress += "na";
      }
    }
    tRow.add(allTroppress);
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Deflection Point Pressures");
    // Same joining for the deflection point pressures in slots 2699–2703.
    String allPress = "";
    for (int idx=0; idx<5; idx++) {
      if (idx != 0) {
        allPress = allPress + " / ";
      }
      if (buffer[2699+idx] != -32768) {
        allPress +=
            "" + EdgeUtils.oneDigit(
                (float)buffer[2699+idx]/10.0f) + " mb";
      } else {
        allPress += "na";
      }
    }
    tRow.add(allPress);
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Pressure");
    if (buffer[153] != -32768) {
      tRow.add("" + EdgeUtils.oneDigit(
          (float)buffer[153]/1.0f) + " mb");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Temperature");
    // Slots 154 and 156 use the kelvin*64 encoding of the profile slots; 155, 157 and 158 use the
    // ln(mixing ratio)*1024 encoding.
    if (buffer[154] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits((float)buffer[154]/64.0f) + " deg K");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Water Vapor");
    if (buffer[155] != -32768) {
      tRow.add(
          "" + EdgeUtils.fourDigits(
              (float)java.lang.Math.exp(((double)buffer[155])/1024.0)) + " g/kg" );
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Surface Dewpoint Temp");
    if (buffer[156] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits((float)buffer[156]/64.0f) + " deg K");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("WVapor At Lowest Level");
    if (buffer[157] != -32768) {
      tRow.add(
          "" + EdgeUtils.fourDigits(
              (float)java.lang.Math.exp(((double)buffer[157])/1024.0)) + " g/kg");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("WVapor At Highest Level");
    if (buffer[158] != -32768) {
      tRow.add(
          "" + EdgeUtils.fourDigits(
              (float)java.lang.Math.exp(((double)buffer[158])/1024.0)) + " g/kg");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add(" ");
    tRow.add(" ");
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Total Precip Water");
    // Slot 162 is in hundredths of mm, so 2534 gives 25.34 mm.
    if (buffer[162] != -32768) {
      tRow.add(
          "" + EdgeUtils.twoDigits(
              ((float)buffer[162]/100.0f)) + " mm");
    } else {
      tRow.add("not available");
    }
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Extrapolated Layer Precip Water");
    tRow.add(
        "Level 1  -  " + (buffer[163] == -32768 ? "not available" :
        "" + EdgeUtils.twoDigits(
            (float)buffer[163]/100.0f) + " mm"));
    data.add(tRow);

    // Slots 164–180 fill levels 2–18. Only the first layer row carries the label; the rest put a
    // blank in the first column.
    for (int idx=1; idx<18; idx++) {
      tRow = new Vector();
      tRow.add(" ");
      String descrip = "Level " + (idx+1) + "  -  ";
      if (buffer[163+idx] != -32768) {
        descrip += "" + EdgeUtils.twoDigits(
            (float)buffer[163+idx]/100.0f) + " mm";
      } else {
        descrip += "not available";
      }
      tRow.add(descrip);
      data.add(tRow);
    }

    // With auto-resize off, the widths set by EdgeUtils.adjustTableColumnPreferredWidths are kept.
    // The table goes into a left-aligned FlowLayout panel without its header.
    JTable table = new JTable(data, columnNames);
    table.setShowHorizontalLines(false);
    table.setShowVerticalLines(false);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    EdgeUtils.adjustTableColumnPreferredWidths(table, 10);

    JPanel topPanel = new JPanel();
    topPanel.setBackground(Color.white);
    topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    topPanel.add(table);

    retVec.add(topPanel);

    return retVec;

  }


  /**
   * Builds a table with one row per standard level that has a drift time and per significant level
   * (within getNumSigLevels) that has a pressure. Rows are merged by pressure and listed in
   * reverse merge order, and standard rows are painted by RedCellRenderer. Column names depend on
   * contains_reanalysis_profiles, and both row branches add one cell per name in the same order:
   * 21 cells, or 23 with reanalysis. A column change must touch the names and both branches
   * together.
   */
  public Vector buildStandardAndSigLevelTable() {

    Vector retVec = new Vector();

    retVec.add(new javax.swing.JLabel(" "));
    retVec.add(new javax.swing.JLabel(
        "<html><font size=+1><bold>Standard (red) and Significant (white) Level Data" +
        "</bold></font></html>"));

    Vector columnNames = new Vector();
    columnNames.add("Level");
    columnNames.add("Pressure");
    columnNames.add("Obs Temp");
    columnNames.add("Radcor\nTemp");
    columnNames.add("Fcst Temp");
    if (contains_reanalysis_profiles) {
      columnNames.add("Analysis\nTemp");
    }
    columnNames.add("Obs Dwpt");
    columnNames.add("Radcor\nDwpt");
    columnNames.add("Fcst WVMR");
    if (contains_reanalysis_profiles) {
      columnNames.add("Analysis\nWVMR");
    }
    columnNames.add("Drift\nTime");
    columnNames.add("Drift\nLat");
    columnNames.add("Drift\nLon");
    columnNames.add("Drift\nDistance");
    columnNames.add("Geop\nHeight");
    columnNames.add("Wind Dir");
    columnNames.add("Wind\nSpeed");
    columnNames.add("Pressure\nFlag");
    columnNames.add("Temp\nFlag");
    columnNames.add("RH\nFlag");
    columnNames.add("Height\nFlag");
    columnNames.add("Wind\nFlag");
    columnNames.add("Missing\nFlag");

    Vector data = new Vector();

    float[][] stdValues = getStandardLevelData();
    float[] standardLevelSet = new float[18];
    int[] stdLevelIdx = new int[18];

    PressureLevels levels = new PressureLevels();
    int stdCounter = 0;
    // Same standard-level rule as getDriftPositions; stdLevelIdx keeps the original level index of
    // each kept pressure.
    for (int idx=0; idx<18; idx++) {
      if (stdValues[idx][6] == -999.99f) {
        continue;
      }
      standardLevelSet[stdCounter] = levels.getStdPressure(idx+1);
      stdLevelIdx[stdCounter] = idx;
      stdCounter++;
    }

    // sigLevelIdx keeps each kept pressure's position in the significant arrays, so skipped rows
    // do not shift later lookups.
    float[] sigLevelSet = new float[100];
    int[] sigLevelIdx = new int[100];
    float[][] sigValues = getSignificantLevelData();
    int numSigLevels = getNumSigLevels();
    int sigLevelCounter = 0;
    for (int idx=0; idx<numSigLevels; idx++) {
      if (sigValues[idx][0] != -999.99f) {
        sigLevelSet[sigLevelCounter] = sigValues[idx][0];
        sigLevelIdx[sigLevelCounter] = idx;
        sigLevelCounter++;
      }
    }

    // Negative entries are standard levels stored as -(index+1),
    // the others are significant level indexes.
    int[] sortedLevels = new int[118];
    int standardIndex = 0;
    int sigIndex = 0;

    int level = 0;
    // Same merge as getDriftPositions, ties going to the significant level. As a worked value,
    // standard level index 4 is stored as -5, and significant index 0 stays 0.
    while (level < (stdCounter+sigLevelCounter)) {
      boolean isStandardLevelSet = false;

      // Check to see if the standard level should be getting added
      if (standardIndex >= stdCounter) {
        isStandardLevelSet = false;
      } else if (sigIndex >= sigLevelCounter) {
        isStandardLevelSet = true;
      } else if (standardLevelSet[standardIndex] > sigLevelSet[sigIndex]) {
        isStandardLevelSet = true;
      }

      if (isStandardLevelSet) {
        sortedLevels[level] = -1*(stdLevelIdx[standardIndex]+1);
        standardIndex++;
      } else {
        sortedLevels[level] = sigLevelIdx[sigIndex];
        sigIndex++;
      }

      level++;
    }

    float raobLat = getLatitude();
    float raobLon = getLongitude();
    // Rows run from the end of the merged list back to its start. isStandardRow is indexed by
    // display row (row counts up from 0), so RedCellRenderer colours the matching table rows.
    boolean[] isStandardRow = new boolean[level];
    int row = -1;
    for (int idx=level-1; idx>=0; idx--) {
      row++;
      Vector tRow = new Vector();
      boolean isStandard = false;
      int levelIdx = sortedLevels[idx];
      if (sortedLevels[idx] < 0) {
        isStandard = true;
        // Undoes the encoding, so -5 gives level index 4.
        levelIdx = -sortedLevels[idx] - 1;
      }

      if (isStandard) {
        isStandardRow[row] = true;
        // Standard rows show level number idx+1 and its table pressure, then temperature columns
        // 0–2 in °C with one decimal. The drift time in column 6 is present on every standard row
        // because of the selection rule.
        tRow.add("" + (levelIdx+1));
        tRow.add("" + EdgeUtils.oneDigit(levels.getStdPressure(levelIdx+1)));
        for (int col=0; col<=2; col++) {
          if (stdValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.oneDigit(stdValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        if (contains_reanalysis_profiles) {
          if (stdValues[levelIdx][17] != -999.99f) {
            tRow.add("" + EdgeUtils.oneDigit(stdValues[levelIdx][17]));
          } else {
            tRow.add(" ");
          }
        }
        for (int col=3; col<=4; col++) {
          if (stdValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.oneDigit(stdValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        if (stdValues[levelIdx][5] != -999.99f) {
          tRow.add("" + EdgeUtils.fourDigits(stdValues[levelIdx][5]));
        } else {
          tRow.add(" ");
        }
        if (contains_reanalysis_profiles) {
          if (stdValues[levelIdx][18] != -999.99f) {
            tRow.add("" + EdgeUtils.fourDigits(stdValues[levelIdx][18]));
          } else {
            tRow.add(" ");
          }
        }
        if (stdValues[levelIdx][6] != -999.99f) {
          tRow.add("" + EdgeUtils.oneDigit(stdValues[levelIdx][6]));
        } else {
          tRow.add(" ");
        }
        for (int col=7; col<=8; col++) {
          if (stdValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(stdValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        // The distance is computed even when coordinates are missing but shown only when both are
        // present.
        float dist = EdgeUtils.calculateDistance(raobLat, raobLon, stdValues[levelIdx][7],
            stdValues[levelIdx][8]);
        if (stdValues[levelIdx][7] != -999.99f && stdValues[levelIdx][8] != -999.99f) {
          tRow.add("" + EdgeUtils.oneDigit(dist));
        } else {
          tRow.add(" ");
        }
        for (int col=9; col<=11; col++) {
          if (stdValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(stdValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        // No pressure flag on standard levels
        tRow.add(" ");
        for (int col=12; col<=16; col++) {
          if (stdValues[levelIdx][col] != -999.99f) {
            tRow.add("" + (int)stdValues[levelIdx][col]);
          } else {
            tRow.add(" ");
          }
        }
      } else {
        isStandardRow[row] = false;
        // Significant rows number levels by their position in the significant arrays (idx+1), use
        // two decimals for temperatures and show the drift time as an int.
        tRow.add("" + (levelIdx+1));
        tRow.add("" + EdgeUtils.oneDigit(sigValues[levelIdx][0]));
        for (int col=1; col<=3; col++) {
          if (sigValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(sigValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        if (contains_reanalysis_profiles) {
          if (sigValues[levelIdx][19] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(sigValues[levelIdx][19]));
          } else {
            tRow.add(" ");
          }
        }
        for (int col=4; col<=5; col++) {
          if (sigValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(sigValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        if (sigValues[levelIdx][6] != -999.99f) {
          tRow.add("" + EdgeUtils.fourDigits(sigValues[levelIdx][6]));
        } else {
          tRow.add(" ");
        }
        if (contains_reanalysis_profiles) {
          if (sigValues[levelIdx][20] != -999.99f) {
            tRow.add("" + EdgeUtils.fourDigits(sigValues[levelIdx][20]));
          } else {
            tRow.add(" ");
          }
        }
        if (sigValues[levelIdx][7] != -999.99f) {
          tRow.add("" + (int)sigValues[levelIdx][7]);
        } else {
          tRow.add(" ");
        }
        for (int col=8; col<=9; col++) {
          if (sigValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(sigValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        float dist = EdgeUtils.calculateDistance(raobLat, raobLon, sigValues[levelIdx][8],
            sigValues[levelIdx][9]);
        if (sigValues[levelIdx][8] != -999.99f && sigValues[levelIdx][9] != -999.99f) {
          tRow.add("" + EdgeUtils.oneDigit(dist));
        } else {
          tRow.add(" ");
        }
        for (int col=10; col<=12; col++) {
          if (sigValues[levelIdx][col] != -999.99f) {
            tRow.add("" + EdgeUtils.twoDigits(sigValues[levelIdx][col]));
          } else {
            tRow.add(" ");
          }
        }
        // Flags 13–18 start with the pressure flag, so significant rows fill the column that
        // standard rows leave blank.
        for (int col=13; col<=18; col++) {
          if (sigValues[levelIdx][col] != -999.99f) {
            tRow.add("" + (int)sigValues[levelIdx][col]);
          } else {
            tRow.add(" ");
          }
        }
      }
      data.add(tRow);
    }

    // Rows to colour are registered on the renderer first; it is then installed for all Object
    // cells.
    RedCellRenderer rcr = new RedCellRenderer();
    for (int idx=0; idx<isStandardRow.length; idx++) {
      if (isStandardRow[idx]) {
        rcr.setRowToColor(idx);
      }
    }

    JTable table = new JTable(data, columnNames);

    table.setDefaultRenderer(Object.class, rcr);

    table.setShowHorizontalLines(true);
    table.setShowVerticalLines(true);
    table.setGridColor(Color.gray);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // One header renderer is applied to every column; several column names contain \n line breaks,
    // such as "Radcor\nTemp".
    MultiLineHeaderRenderer mhr = new MultiLineHeaderRenderer();

    Enumeration e = table.getColumnModel().getColumns();
    while (e.hasMoreElements()) {
      TableColumn tc = (TableColumn)e.nextElement();
      tc.setHeaderRenderer(mhr);
    }
    EdgeUtils.adjustTableColumnPreferredWidths(table, 5);
    JPanel aPanel = new JPanel();
    aPanel.setBackground(Color.white);
    aPanel.setLayout(new BorderLayout());
    // The table sits outside a JScrollPane, which would otherwise install the header, so the
    // header is placed in PAGE_START by hand.
    aPanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
    aPanel.add(table, BorderLayout.CENTER);

    JPanel tPanel = new JPanel();
    tPanel.setBackground(Color.white);
    tPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    tPanel.add(aPanel);

    // This is the standard/sig section.
    retVec.add(tPanel);

    return retVec;

  }


  /**
   * Builds the forecast and analysis section: a two-column summary table of time, distance,
   * tropopause and surface values, then a 26-row profile table on the analysis pressures. Scales
   * vary by slot: tenths for pressures, temperatures, distance and RH, hundredths for winds,
   * heights, and ice and land cover.
   */
  public Vector buildForecastAnalysisPanel() {

    Vector retVec = new Vector();

    retVec.add(new javax.swing.JLabel(" "));
    retVec.add(new javax.swing.JLabel(
        "<html><font size=+1><bold>Forecast and Analysis Data" +
        "</bold></font></html>"));

    Vector columnNames = new Vector();
    columnNames.add("");
    columnNames.add("");

    Vector data = new Vector();
    Vector tRow = null;

    tRow = new Vector(2);
    tRow.add("Analysis Time");
    // The description is assembled first and replaced with "not available" when the date, time or
    // model slot is -32768. For example, time 1230, date 15 and model 6 give "12/30/15  6 Z".
    short date = buffer[2759];
    short time = buffer[2760];
    int hours = time / 100;
    int minutes = time % 100;
    String description;
    String timeHH = "" + (hours);
    short model_type = buffer[2761];
    description = timeHH + "/";
    if (minutes < 10) {
      description += "0";
    }
    description += "" + minutes
        + "/" + date
        + "  " + model_type + " Z";
    if (date == -32768 ||
        time == -32768 ||
        model_type == -32768) {
      description = "not available";
    }
    tRow.add( description);
    data.add(tRow);

    tRow = new Vector(2);
    tRow.add("Distance from RAOB to grid point");
    if (buffer[2762] == -32768) {
      tRow.add("not available");
    } else {
      // Slot 2762 is in tenths of km, so 125 gives 12.5 km.
      float dist = (float)buffer[2762]/10.f;
      tRow.add( "" + dist + " km");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("");
    tRow.add("");
    data.add(tRow);

    // TROPOPAUSE PRESSURE
    tRow = new Vector();
    tRow.add("Tropopause Pressure");
    if (buffer[2897] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2897]/10.0f + " mb");
    }
    data.add(tRow);

    // TROPOPAUSE TEMPERATURE
    tRow = new Vector();
    tRow.add("Tropopause Temperature");
    // Tenths of °C are shifted to kelvin and printed from a float without digit formatting; -555
    // gives about 217.65 K.
    if (buffer[2791] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add("" +
               ((float)buffer[2791]/10.0f + (float)273.15) +
               " deg K");
    }
    data.add(tRow);

    // TROPOPAUSE U COMPONENT WIND
    tRow = new Vector();
    tRow.add("Tropopause U-component Wind");
    if (buffer[2840] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2840]/100.0f + " m/s");
    }
    data.add(tRow);

    // TROPOPAUSE V COMPONENT WIND
    tRow = new Vector();
    tRow.add("Tropopause V-component Wind");
    if (buffer[2867] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2867]/100.0f + " m/s");
    }
    data.add(tRow);

    // TROPOPAUSE GEOPOTENTIAL HEIGHT
    tRow = new Vector();
    tRow.add("Tropopause Geopotential Height");
    if (buffer[2895] == -32768) {
      tRow.add("not available");
    } else {
      // Hundredths shown as dm, so 1050 gives 10.5 dm.
      tRow.add( "" + (float)buffer[2895]/100.0f + " dm");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("");
    tRow.add("");
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Surface Pressure");
    if (buffer[2896] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2896]/10.0f + " mb");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Mean Sea Level");
    if (buffer[2898] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2898]/10.0f + " mb");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Surface Temperature");
    if (buffer[2790] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add("" +
               ((float)buffer[2790]/10.0f + (float)273.15) +
               " deg K");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Temperature (2 m above ground)");
    if (buffer[2789] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add("" +
               ((float)buffer[2789]/10.0f + (float)273.15) +
               " deg K");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Relative Humidity (2 m above ground)");
    if (buffer[2813] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add("" +
               ((float)buffer[2813]/10.0f) +
               " %");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Surface Geopotential Height");
    if (buffer[2894] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2894]/100.0f + " dm");
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Surface Ice Cover");
    if (buffer[2899] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2899]/100.0f);
    }
    data.add(tRow);

    tRow = new Vector();
    tRow.add("Surface Land Cover");
    if (buffer[2900] == -32768) {
      tRow.add("not available");
    } else {
      tRow.add( "" + (float)buffer[2900]/100.0f);
    }
    data.add(tRow);

    JTable table = new JTable(data, columnNames);
    table.setShowHorizontalLines(false);
    table.setShowVerticalLines(false);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    EdgeUtils.adjustTableColumnPreferredWidths(table, 10);

    JPanel topPanel = new JPanel();
    topPanel.setBackground(Color.white);
    topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    topPanel.add(table);

    retVec.add(topPanel);

    Vector profileColumns = new Vector();
    profileColumns.add("Pressure");
    profileColumns.add("Standard Level\nForecast Temp");
    profileColumns.add("Analysis\nTemperature");
    profileColumns.add("Relative\nHumidity");
    profileColumns.add("Wind U");
    profileColumns.add("Wind V");
    profileColumns.add("Geop Height");

    Vector profileData = new Vector();

    // Row idx uses analysis pressure idx, from 10 mb first to 1000 mb last.
    float[] analysisPress     = getAnalysisPressures();
    float[] stdTempsForecast  = getStandardForecastTemperatures();
    PressureLevels pressLvls  = new PressureLevels();
    float[] stdLevelPres      = pressLvls.getStdPressures();
    int index = -32768;
    for (int idx=0; idx<26; idx++) {
      tRow = new Vector(7);

      //1st column ... PRESSURE
      tRow.add("" + EdgeUtils.oneDigit(analysisPress[idx]) );

      //2nd column ... Forecast temperature
      index = -32768;
      // Looks for a standard level whose pressure exactly equals the analysis pressure. If several
      // match, the last one wins; with no match, index stays -32768 and the cell is blank.
      // getStandardForecastTemperatures returns kelvin, so 273.15 is subtracted to show °C.
      for (int i=0; i< stdLevelPres.length; i++) {
        if (stdLevelPres[i] == analysisPress[idx]) {
          index = i;
        }
      }
      description = "";
      if (index != -32768 &&
          stdTempsForecast[index] != -999.99f) {
        description = "" + EdgeUtils.oneDigit(
            (stdTempsForecast[index]-(float)273.15) );
      }
      tRow.add( description);

      //3rd Column ... Analysis temperature
      description = "";
      // Slot 2788-idx mirrors getAnalysisTemperatures: idx 0 (10 mb) reads 2788 and idx 25 (1000
      // mb) reads 2763, in tenths of °C.
      if (buffer[2788 - idx] != -32768) {
        float tempVal = (float)buffer[2788 - idx]/10.0f;
        description = "" + EdgeUtils.oneDigit(tempVal) ;
      }
      tRow.add( description);

      //4th column ... Relative Humidity, only below the top five levels
      description = "";
      // Humidity exists only for the 21 lower levels, idx 5–25 (100 to 1000 mb). idx 5 reads slot
      // 2812 and idx 25 reads slot 2792, matching getAnalysisWaterVapors; values are hundredths of
      // a percent.
      if (idx > 4 &&
          buffer[2817 - idx] != -32768) {
        float hum = (float)buffer[2817 - idx]/100.0f;
        description = "" + EdgeUtils.twoDigits(hum);
      }
      tRow.add( description);

      //5th column ... U Wind
      description = "";
      // U winds run from slot 2839 (10 mb) down to 2814 (1000 mb), and V winds from 2866 down to
      // 2841, in hundredths of m/s.
      if (buffer[2839 - idx] != -32768) {
        float wind = (float)buffer[2839 - idx]/100.0f;
        description = "" + EdgeUtils.twoDigits(wind);
      }
      tRow.add( description);

      //6th column ... V Wind
      description = "";
      if (buffer[2866 - idx] != -32768) {
        float wind = (float)buffer[2866 - idx]/100.0f;
        description = "" + EdgeUtils.twoDigits(wind);
      }
      tRow.add( description);

      //7th column ... Geopotential Height, only below the top five levels
      description = "";
      // Heights for idx 5–25 come from slots 2888 down to 2868 and are shown divided by 10.
      if (idx > 4 &&
          buffer[2893 - idx] != -32768) {
        float hgt10 = (float)buffer[2893 - idx]/10.f;
        description = "" + EdgeUtils.oneDigit(hgt10);
      }
      tRow.add( description);

      profileData.add(tRow);

    } //end of row creation for loop

    retVec.add(new javax.swing.JLabel(" "));

    // table is reused for the profile table; the summary table is already inside topPanel.
    table = new JTable(profileData, profileColumns);

    table.setShowHorizontalLines(true);
    table.setShowVerticalLines(true);
    table.setGridColor(Color.gray);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    MultiLineHeaderRenderer mhr = new MultiLineHeaderRenderer();
    Enumeration e = table.getColumnModel().getColumns();
    while (e.hasMoreElements()) {
      TableColumn tc = (TableColumn)e.nextElement();
      tc.setHeaderRenderer(mhr);
    }
    EdgeUtils.adjustTableColumnPreferredWidths(table, 5);

    JPanel aPanel = new JPanel();
    aPanel.setBackground(Color.white);
    aPanel.setLayout(new BorderLayout());
    aPanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
    aPanel.add(table, BorderLayout.CENTER);

    JPanel tPanel = new JPanel();
    tPanel.setBackground(Color.white);
    tPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    tPanel.add(aPanel);

    retVec.add(tPanel);

    return retVec;

  }


  /**
   * Maps a 2000-slot record onto the 3000-slot layout read everywhere else, starting from an array
   * of -32768. Header slots 0–47 and selected flags are copied in place, and most 18-slot standard
   * blocks keep their offsets. Three standard flag blocks and all significant blocks move, as do
   * the forecast profiles and reported surface values. Slots not written, such as the analysis,
   * reanalysis, height and wind blocks, stay missing.
   */
  public static short[] convertToLatestFormat(int data_group_type, short[] buffer) {

    short[] newBuffer  = new short[3000];
    int i = 0;
    for (i=0; i<newBuffer.length; i++) {
      newBuffer[i] = -32768;
    }
    for (i=0; i<48; i++) {
      newBuffer[i] = buffer[i];
    }
    newBuffer[10]  = buffer[10];
    newBuffer[11]  = buffer[11];
    newBuffer[49]  = buffer[49];
    newBuffer[50]  = buffer[50];
    newBuffer[51]  = buffer[51];
    newBuffer[52]  = buffer[52];
    newBuffer[54]  = buffer[54];
    // Profile slots 71–150 (temperatures, water vapors and dewpoints) keep their offsets, as do
    // 152–158 and 162–182.
    for (i=71; i<151; i++) {
      newBuffer[i] = buffer[i];
    }
    newBuffer[152]  = buffer[152];
    newBuffer[153]  = buffer[153];
    newBuffer[154]  = buffer[154];
    newBuffer[155]  = buffer[155];
    newBuffer[156]  = buffer[156];
    newBuffer[157]  = buffer[157];
    newBuffer[158]  = buffer[158];
    for (i=162; i<183; i++) {
      newBuffer[i] = buffer[i];
    }
    // Standard blocks 194–355 copy to the same offsets. The old blocks at 356, 374 and 410 land on
    // the temperature, RH and missing flag blocks at 410, 428 and 482.
    for (i=0; i<18; i++) {
      newBuffer[194+i]  = buffer[194+i];
      newBuffer[212+i]  = buffer[212+i];
      newBuffer[230+i]  = buffer[230+i];
      newBuffer[248+i]  = buffer[248+i];
      newBuffer[266+i]  = buffer[266+i];
      newBuffer[284+i]  = buffer[284+i];
      newBuffer[302+i]  = buffer[302+i];
      newBuffer[320+i]  = buffer[320+i];
      newBuffer[338+i]  = buffer[338+i];
      newBuffer[410+i] = buffer[356+i];
      newBuffer[428+i] = buffer[374+i];
      newBuffer[482+i] = buffer[410+i];
    }
    // The significant level count moves from old slot 428 to 536, and the first ten significant
    // blocks of 100 shift by 108 (old 429 to 537). Old 1429, 1529, 1629 and 1829 become the
    // pressure, temperature, RH and missing flag blocks at 1837, 1937, 2037 and 2337.
    newBuffer[536]  = buffer[428];
    for (i=0; i<100; i++) {
      newBuffer[537+i]  = buffer[429+i];
      newBuffer[637+i]  = buffer[529+i];
      newBuffer[737+i]  = buffer[629+i];
      newBuffer[837+i]  = buffer[729+i];
      newBuffer[937+i]  = buffer[829+i];
      newBuffer[1037+i] = buffer[929+i];
      newBuffer[1137+i] = buffer[1029+i];
      newBuffer[1237+i] = buffer[1129+i];
      newBuffer[1337+i] = buffer[1229+i];
      newBuffer[1437+i] = buffer[1329+i];
      newBuffer[1837+i] = buffer[1429+i];
      newBuffer[1937+i] = buffer[1529+i];
      newBuffer[2037+i] = buffer[1629+i];
      newBuffer[2337+i] = buffer[1829+i];
    }
    // Old slots 1959–1970 become the reported surface values, cloud amount, cloud type and cloud
    // fraction at 2735–2746.
    newBuffer[2735]  = buffer[1959];
    newBuffer[2736]  = buffer[1960];
    newBuffer[2737]  = buffer[1961];
    newBuffer[2738]  = buffer[1962];
    newBuffer[2739]  = buffer[1963];
    newBuffer[2740]  = buffer[1964];
    newBuffer[2741]  = buffer[1965];
    newBuffer[2742]  = buffer[1966];
    newBuffer[2743]  = buffer[1967];
    newBuffer[2744]  = buffer[1968];
    newBuffer[2745]  = buffer[1969];
    newBuffer[2746]  = buffer[1970];
    // The 42 forecast temperatures and 19 forecast water vapors move from old 1729 and 1771 to
    // 2637 and 2679. Slot 2752 stays -32768, so getInterpolatedFcstTemperatures applies its
    // virtual temperature correction to these values.
    for (i=0; i<42; i++) {
      newBuffer[2637+i] = buffer[1729+i];
    }
    for (i=0; i<19; i++) {
      newBuffer[2679+i] = buffer[1771+i];
    }

    return newBuffer;

  } //end of method convertToLatestFormat

} //end of RaobRecord class
