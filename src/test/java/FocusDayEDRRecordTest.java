/*
 * Checks FocusDayEDRRecord, a DataGroup built from a 1500-value short buffer, against one
 * hand-built sounding with a few filled levels, surface values and some per-level extras. Most
 * tests take a fresh buffer from record(), change a few slots, and wrap it with group(), so only
 * the DataGroup view is used unless a record-only method is needed. The first block takes one job
 * per test: metadata, surface and cloud rows, profiles, interpolated values, VSTATS rows,
 * collocation and dialog tables. The second block drives the edge branches: empty buffers, missing
 * levels, the surface cut, value types, surface classes, padded times and blank table cells.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class FocusDayEDRRecordTest
   {
   /**
    * Raw missing marker in the buffer; decoded missing values come back either as -32768f or as
    * MISSING, depending on the method.
    */
   private static final short M = -32768;
   /**
    * Float missing value that getSurfacePressure, getSurfaceData and the VSTATS arrays return for
    * slots without data.
    */
   private static final float MISSING = (float)-999.99;

   /** Level k: pressure buffer[99+k], temperature buffer[199+k] (1/64 K), mixing ratio buffer[299+k]. */
   private static void level(short[] b, int k, int press, double temp, double mixing_ratio)
      {
      // Pressures are scaled integers: the first 20 levels are in hundredths of a millibar (7 is
      // 0.07 mb), the rest in tenths (1250 is 125.0 mb), which is how the decoded profiles read
      // them.
      b[99+k] = (short)press;
      // NaN leaves the slot missing, so a level can carry a pressure without a temperature or a
      // mixing ratio; 216.5 K is stored as 13856.
      if(!Double.isNaN(temp)) b[199+k] = (short)Math.round(temp * 64);
      // The mixing ratio goes through RecordTables.ln rather than being scaled like the other two
      // fields.
      if(!Double.isNaN(mixing_ratio)) b[299+k] = RecordTables.ln(mixing_ratio);
      }

   /**
    * 38.0N 77.5W, 7 May 2012 09:05:07, land, surface 1005.3 mb. Levels (k: mb) 0: 0.07 and 19: 9.5
    * (hundredths), 40: 125, 50: 200, 60: pressure missing, 70: 500, 90: 850.9, 97: 1013.2 (below
    * the surface). Mixing ratios from level 40 down; 40 lies above the 200 mb moisture top.
    */
   private static short[] record()
      {
      // Starting from a missing buffer means every slot not set below reads as missing, which is
      // why unset parameters show as not available.
      short[] b = RecordTables.missing(1500);
      // Latitude and longitude are in 1/128 degree (4864/128 = 38.0, -9920/128 = -77.5); 2012,
      // 507, 9 and 507 give 5/07/2012 09:05:07.
      b[3] = 4864; b[4] = -9920; b[5] = 2012; b[6] = 507; b[7] = 9; b[8] = 507;
      // 141 is the granule number, 1 the surface class (Land), 85 the land fraction in hundredths,
      // 10053 the surface pressure in tenths (1005.3 mb), 18560 the skin temperature in 1/64 K
      // (290.0), 3008 the viewing angle in 1/128 degree (23.5), and 7 the first spare value.
      b[9] = 141; b[19] = 1; b[20] = 85; b[22] = 10053; b[23] = 18560; b[26] = 3008; b[39] = 7;
      // 1250 is the convective available potential energy as stored; -42, 5503 and 45 give lifted
      // index -4.2, cloud top 550.3 mb and cloud fraction 0.45.
      b[65] = 1250; b[74] = -42; b[75] = 5503; b[77] = 45;
      // Levels 0 and 19 have only temperatures, so they appear in the temperature profile but
      // never in the dewpoint one.
      level(b, 0, 7, 192.0, Double.NaN);
      level(b, 19, 950, 234.5, Double.NaN);
      // Level 40 (125 mb) has moisture but lies above 200 mb, so the dewpoint profile leaves it
      // out while getDataValue still interpolates with it.
      level(b, 40, 1250, 216.5, 0.01);
      level(b, 50, 2000, 216.5, 0.03);
      // A level with temperature and moisture but no pressure, which must be dropped from profiles
      // and show as MISSING in VSTATS.
      level(b, 60, M, 225.0, 0.07);
      level(b, 70, 5000, 254.0, 1.0);
      level(b, 90, 8509, 280.0, 5.0);
      // 1013.2 mb is below the 1005.3 mb surface, so the profiles cut it while the raw level table
      // still lists it.
      level(b, 97, 10132, 288.0, 8.0);
      // Extra fields at levels 70 and 90 fill the level table's other columns; the raw 0 at 399+70
      // shows there as 1.0.
      b[399+70] = 0; b[499+90] = RecordTables.ln(0.05); b[699+70] = RecordTables.ln(0.0015);
      b[799+70] = RecordTables.ln(0.0125); b[899+70] = RecordTables.ln(2.9);
      // Ice flags 0 and 1 show as 0: Water and 1: Ice, while 2 is not a known code and shows
      // blank.
      b[599+50] = 2; b[599+70] = 1; b[599+90] = 0;
      return b;
      }

   private static DataGroup group(short[] b)
      {
      // Every test uses description NUCAPS and group type 42, which come straight back from
      // getGroupDescription and getGroupType.
      return new FocusDayEDRRecord(b, "NUCAPS", 42);
      }


   // ---- one test a job ----

   @Test
   void loadsABufferAndTellsAnAllMissingOneHasNoData()
      {
      FocusDayEDRRecord rec = new FocusDayEDRRecord(record(), "NUCAPS", 42);
      assertTrue(rec.containsData());
      assertEquals(42, rec.getGroupType());
      // Adding a buffer replaces the old one, so an all-missing buffer makes the same object
      // report no data.
      rec.addDataBuffer(RecordTables.missing(1500));
      assertFalse(rec.containsData());

      // The constructor without a buffer leaves the record empty until addDataBuffer supplies one.
      FocusDayEDRRecord later = new FocusDayEDRRecord("NUCAPS", 3);
      assertFalse(later.containsData());
      later.addDataBuffer(record());
      assertTrue(later.containsData());
      assertEquals(38.0f, later.getLatitude());

      // The no-argument constructor also accepts a buffer later.
      FocusDayEDRRecord bare = new FocusDayEDRRecord();
      bare.addDataBuffer(record());
      assertTrue(bare.containsData());
      }

   @Test
   void describesTheObservation()
      {
      DataGroup g = group(record());
      assertEquals("NUCAPS", g.getGroupDescription());
      assertEquals("", g.getExtraGroupInfo());
      assertEquals(38.0f, g.getLatitude());
      assertEquals(-77.5f, g.getLongitude());
      assertEquals("5/07/2012", g.getDateString());
      assertEquals(20120507, g.getDate());
      assertEquals("09:05:07", g.getTimeString());
      assertEquals(90507, g.getTime());
      assertEquals("Land", g.getTerrainString());
      assertEquals(1, g.getTerrain());
      // Surface class 1 gives sea/non-sea 1; only class 2 (Ocean) gives 0, as
      // theSeaFlagAndTerrainFollowTheSurfaceClass checks.
      assertTrue(g.hasSeaNonseaValue());
      assertEquals(1, g.getSeaNonseaValue());
      // The QC flag reads as pass although hasQCFlag is false, and the cloud and day/night flags
      // fall back to 0 and -32768.
      assertFalse(g.hasQCFlag());
      assertTrue(g.getQCFlag());
      assertFalse(g.hasCloudFlag());
      assertEquals(0, g.getCloudFlag());
      assertEquals(-32768, g.getCloudFlagForNarcs());
      assertFalse(g.hasDayNightFlag());
      assertEquals(-32768, g.getDayNightFlag());
      assertEquals(1005.3f, g.getSurfacePressure());
      }

   @Test
   void givesSurfaceAndCloudTopRows()
      {
      DataGroup g = group(record());
      // Surface row: description, surface pressure, skin temperature and sea/non-sea value.
      assertEquals(Arrays.asList("NUCAPS", 1005.3f, 290.0f, 1), g.getSurfaceData());
      // Cloud-top row: description, cloud top pressure, -32768 for this record, cloud fraction,
      // then false.
      assertEquals(Arrays.asList("NUCAPS", 550.3f, -32768f, 0.45f, false), g.getCloudTopData());
      }

   @Test
   void givesOneRetrievalProfileCutAtTheSurface()
      {
      DataGroup g = group(record());
      // A single retrieval profile of type 0, with no MIT or first-guess sets as IasiRecord has.
      assertArrayEquals(new String[] {"NUCAPS"}, g.getProfileNames());
      assertArrayEquals(new int[] {0}, g.getProfileTypes());

      Profile[] temps = g.getTemperatureProfiles();
      assertEquals(1, temps.length);
      // top-down; the level without a pressure (k=60) and the one below the surface (k=97) are gone
      assertArrayEquals(new float[] {0.07f, 9.5f, 125f, 200f, 500f, 850.9f}, RecordTables.points(temps[0], true));
      assertArrayEquals(new float[] {192f, 234.5f, 216.5f, 216.5f, 254f, 280f}, RecordTables.points(temps[0], false));

      Profile[] dews = g.getDewpointProfiles();
      // bottom-up, only at or below 200 mb
      assertArrayEquals(new float[] {850.9f, 500f, 200f}, RecordTables.points(dews[0], true));
      // Expected dewpoints go through EdgeUtils.convertToDewPoint from mixing ratio and pressure,
      // the same path the record uses, rather than being hard-coded.
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(5.0), 850.9f), dews[0].getValue(0), 1e-4);
      assertEquals(EdgeUtils.convertToDewPoint(1.0f, 500f), dews[0].getValue(1), 1e-4);

      // No water vapour profile is built for this record type; the single slot is null.
      assertArrayEquals(new Profile[1], ((FocusDayEDRRecord)g).getWaterVaporProfiles());
      }

   @Test
   void givesTheValueAtAPressure()
      {
      DataGroup g = group(record());
      // 500 mb is a level, so type 0 returns its temperature exactly.
      assertEquals(254.0f, g.getDataValue(0, 500f));
      // Between 500 and 850.9 mb the value is interpolated in log pressure: w is about 0.633, so
      // 700 mb gives about 254 + 0.633*26 = 270.5 K.
      double w = Math.log(700 / 500.0) / Math.log(850.9 / 500.0);
      assertEquals(254 + w * 26, g.getDataValue(0, 700f), 1e-3);
      float dew = EdgeUtils.convertToDewPoint(1.0f, 500f);
      assertEquals(dew, g.getDataValue(2, 500f), 1e-4);
      // Type 1 converts the dewpoint back to a mixing ratio, so the stored 1.0 returns within
      // rounding.
      assertEquals(1.0f, g.getDataValue(1, 500f), 1e-3);
      }

   @Test
   void givesOneVstatsRow()
      {
      // A VSTATS row holds pressures, temperatures, pressures again for the dewpoints, and
      // dewpoints, each as a 100-value array indexed by level.
      Vector[] rows = group(record()).getDataForVstats(0);
      assertEquals(1, rows.length);
      assertEquals(4, rows[0].size());
      float[] press = (float[])rows[0].elementAt(0);
      float[] temps = (float[])rows[0].elementAt(1);
      float[] dews = (float[])rows[0].elementAt(3);
      assertArrayEquals(press, (float[])rows[0].elementAt(2));
      assertEquals(100, press.length);
      assertEquals(0.07f, press[0]);
      assertEquals(850.9f, press[90]);
      // Level 60 has no pressure, so its slot is MISSING although a temperature was stored; level
      // 97 below the surface and level 1, never filled, are MISSING too.
      assertEquals(MISSING, press[60]);
      assertEquals(280.0f, temps[90]);
      assertEquals(MISSING, temps[97]);
      assertEquals(MISSING, temps[1]);
      assertEquals(EdgeUtils.convertToDewPoint(1.0f, 500f), dews[70], 1e-4);
      // Level 0 has no mixing ratio, so no dewpoint.
      assertEquals(MISSING, dews[0]);
      }

   @Test
   void givesCollocationInfoOnlyWithData()
      {
      // Each collocation row is description, latitude, longitude, date and time with a Z suffix,
      // all as strings.
      assertEquals(Arrays.asList(Arrays.asList("NUCAPS", "38.0", "-77.5", "5/07/2012", "09:05:07 Z")),
                   group(record()).getGroupCollocationInfo());
      // An empty record gives no rows rather than a row of missing values.
      assertTrue(group(RecordTables.missing(1500)).getGroupCollocationInfo().isEmpty());
      }

   @Test
   void givesTheProfileTableWithTruncatedPressures()
      {
      // A profile table row is description, the word Retrieval, then temperature, dewpoint and
      // water vapour profiles.
      Vector[] rows = group(record()).getProfileData();
      assertEquals(1, rows.length);
      assertEquals("NUCAPS", rows[0].elementAt(0));
      assertEquals("Retrieval", rows[0].elementAt(1));
      // 850.9 appears as 850 here, while 0.07 and 9.5 keep their decimals.
      assertArrayEquals(new float[] {0.07f, 9.5f, 125f, 200f, 500f, 850f},
                        RecordTables.points((Profile)rows[0].elementAt(2), true));
      assertArrayEquals(new float[] {850f, 500f, 200f}, RecordTables.points((Profile)rows[0].elementAt(3), true));
      // The water vapour slot is null, matching getWaterVaporProfiles.
      assertNull(rows[0].elementAt(4));

      Vector[] none = group(RecordTables.missing(1500)).getProfileData();
      // With no data the three profile slots are null but the two labels stay.
      assertEquals(Arrays.asList("NUCAPS", "Retrieval", null, null, null), none[0]);
      }

   @Test
   void buildsTheParameterAndLevelTables()
      {
      // The dialog is a list of components: labels for spacing and titles, and two tables,
      // parameters first and levels second.
      Vector comps = group(record()).getDataGroupData();
      assertEquals(Arrays.asList(" ", "<html><font size=+1><bold>NUCAPS</bold></font></html>", " ", " ",
                                 "<html><font size=+1><bold>Level Data</bold></font></html>"), RecordTables.labels(comps));
      List<JTable> tables = RecordTables.tables(comps);
      assertEquals(2, tables.size());

      JTable par = tables.get(0);
      // 62 parameter rows, each a name with a formatted value or not available.
      assertEquals(62, par.getRowCount());
      assertEquals("Pass", RecordTables.cell(par, "Quality Flag"));
      assertEquals("141", RecordTables.cell(par, "Granule Number"));
      // Slots left missing in the buffer read as not available.
      assertEquals("not available", RecordTables.cell(par, "Profile Number"));
      assertEquals("1: Land", RecordTables.cell(par, "Surface Class"));
      assertEquals("0.85", RecordTables.cell(par, "Land Fraction"));
      assertEquals("1005.3", RecordTables.cell(par, "Surface Pressure"));
      assertEquals("290.0", RecordTables.cell(par, "Surface Skin Temperature"));
      assertEquals("23.5", RecordTables.cell(par, "Viewing Angle"));
      assertEquals("1250.0", RecordTables.cell(par, "Convective Available Potential Energy"));
      assertEquals("-4.2", RecordTables.cell(par, "Lifted Index"));
      assertEquals("550.3", RecordTables.cell(par, "Cloud Top Pressure 1"));
      assertEquals("0.45", RecordTables.cell(par, "Cloud Fraction 1"));
      // Spare values are numbered from 1; the first reads the 7 in slot 39 and the 26th is unset.
      assertEquals("7", RecordTables.cell(par, "Ispare Value 1"));
      assertEquals("not available", RecordTables.cell(par, "Ispare Value 26"));

      JTable lev = tables.get(1);
      assertEquals(100, lev.getRowCount());
      assertEquals(9, lev.getColumnCount());
      // Headers that contain a newline get a MultiLineHeaderRenderer so each line is drawn.
      assertEquals("Water Vapor\nMixing Ratio", lev.getColumnName(2));
      assertEquals("Ice Flag", lev.getColumnName(8));
      assertTrue(lev.getColumnModel().getColumn(2).getHeaderRenderer() instanceof MultiLineHeaderRenderer);
      // Level 70: pressure, temperature, mixing ratio, the 1.0 from slot 399+70, a blank for the
      // unset 499+70, three more moisture fields, and the ice flag.
      assertEquals(Arrays.asList("500.0", "254.0", "1.0", "1.0", " ",
                                 "" + EdgeUtils.fourDigits(RecordTables.q(0.0015)),
                                 "" + EdgeUtils.fourDigits(RecordTables.q(0.0125)),
                                 "" + EdgeUtils.fourDigits(RecordTables.q(2.9)), "1: Ice"),
                   RecordTables.row(lev, 70));
      assertEquals("850.9", lev.getValueAt(90, 0));
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.q(5.0)), lev.getValueAt(90, 2));
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.q(0.05)), lev.getValueAt(90, 4));
      assertEquals("0: Water", lev.getValueAt(90, 8));
      // the level table is raw: the level below the surface is still listed
      assertEquals("1013.2", lev.getValueAt(97, 0));
      assertEquals("288.0", lev.getValueAt(97, 1));
      }

   // ---- rules and branches ----

   @Test
   void anEmptyRecordGivesNullProfilesAndTheNotAvailableDialog()
      {
      // An all-missing buffer drives every empty branch at once.
      DataGroup g = group(RecordTables.missing(1500));
      assertFalse(g.containsData());
      // Profile arrays keep their one slot, set to null, rather than being empty.
      assertArrayEquals(new Profile[1], g.getTemperatureProfiles());
      assertArrayEquals(new Profile[1], g.getDewpointProfiles());
      assertEquals(MISSING, g.getSurfacePressure());
      // The surface row uses MISSING for pressure but -32768 for skin temperature and the sea
      // flag.
      assertEquals(Arrays.asList("NUCAPS", MISSING, -32768f, -32768), g.getSurfaceData());
      assertEquals(-32768f, g.getDataValue(0, 500f));
      assertEquals(-32768f, g.getDataValue(1, 500f));

      List<String> expected = Arrays.asList(" ", "<html><font size=+1><bold>NUCAPS</bold></font></html>", " ",
         " ", "Satellite Not Available", " ", "The selected satellite was not matched to the other",
         "satellite/radiosondes in this collocation.");
      assertEquals(expected, RecordTables.labels(g.getDataGroupData()));
      // a record made without a buffer shows the same text
      assertEquals(expected, RecordTables.labels(new FocusDayEDRRecord("NUCAPS", 42).getDataGroupData()));
      }

   @Test
   void levelsWithoutDataOrBelowTheSurfaceAreDropped()
      {
      short[] b = record();
      // Dropping the 200 mb temperature removes that level from the temperature profile only;
      // dropping the 500 mb mixing ratio removes it from the dewpoint profile only.
      b[199+50] = M;        // 200 mb temperature missing
      b[299+70] = M;        // 500 mb mixing ratio missing
      DataGroup g = group(b);
      assertArrayEquals(new float[] {0.07f, 9.5f, 125f, 500f, 850.9f},
                        RecordTables.points(g.getTemperatureProfiles()[0], true));
      assertArrayEquals(new float[] {850.9f, 200f}, RecordTables.points(g.getDewpointProfiles()[0], true));

      // nothing left at or below 200 mb: the dewpoint slot is null
      for(int k : new int[] {50, 90}) b[299+k] = M;
      assertNull(group(b).getDewpointProfiles()[0]);
      // no temperature with a pressure: the temperature slot is null
      for(int k=0; k<100; k++) if(k != 60) b[199+k] = M;
      assertNull(group(b).getTemperatureProfiles()[0]);
      }

   @Test
   void theSurfaceCutsValuesAndAMissingSurfaceSetsNoLimit()
      {
      short[] b = record();
      DataGroup g = group(b);
      // 1000 mb is above the 1005.3 mb surface, but the 1013.2 mb level under it was cut, so no two
      // levels enclose it; 1010 mb is below the surface
      assertEquals(-32768f, g.getDataValue(0, 1000f));
      assertEquals(-32768f, g.getDataValue(0, 1010f));
      assertEquals(-32768f, g.getDataValue(2, 1010f));

      // With no surface pressure nothing is cut, so 1013.2 mb joins both profiles.
      b[22] = M;
      g = group(b);
      assertEquals(MISSING, g.getSurfacePressure());
      float[] press = RecordTables.points(g.getTemperatureProfiles()[0], true);
      assertEquals(1013.2f, press[press.length-1]);
      assertEquals(1013.2f, RecordTables.points(g.getDewpointProfiles()[0], true)[0]);
      // w = ln(1010/850.9)/ln(1013.2/850.9), about 0.982, so 1010 mb gives about 280 + 0.982*8 =
      // 287.9 K.
      double w = Math.log(1010 / 850.9) / Math.log(1013.2 / 850.9);
      assertEquals(280 + w * 8, g.getDataValue(0, 1010f), 1e-3);
      assertEquals("not available", RecordTables.param(g, "Surface Pressure"));
      }

   @Test
   void typesThreeToEightHaveNoValueAndOthersGiveTheDewpoint()
      {
      DataGroup g = group(record());
      // Types 3 to 8 have no source in this record and give -32768.
      for(int type=3; type<=8; type++) assertEquals(-32768f, g.getDataValue(type, 500f), "type " + type);
      assertEquals(EdgeUtils.convertToDewPoint(1.0f, 500f), g.getDataValue(9, 500f), 1e-4);
      // the dewpoint of level 40 lies above the 200 mb moisture top of the profile but is still interpolated
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(0.01), 125f), g.getDataValue(2, 125f), 1e-4);
      // the mixing ratio is taken back from the dewpoint at the pressure asked for
      float dew = g.getDataValue(2, 700f);
      assertEquals(EdgeUtils.convertToMixingRatio(700f, dew), g.getDataValue(1, 700f), 1e-5);
      // 700 mb lies between 500 mb (1.0) and 850.9 mb, so the result falls between their mixing
      // ratios.
      assertTrue(g.getDataValue(1, 700f) > 1f && g.getDataValue(1, 700f) < 5f);
      // no value above the top level with moisture
      assertEquals(-32768f, g.getDataValue(2, 50f));
      assertEquals(-32768f, g.getDataValue(1, 50f));
      }

   @Test
   void theSeaFlagAndTerrainFollowTheSurfaceClass()
      {
      short[] b = record();
      // Codes 0 and 7 have no name and show empty; the loop covers every code from 0 to 7.
      String[] names = {"", "Land", "Ocean", "1st Year Ice", "Multi Year Ice", "Snow", "Glacier", ""};
      for(int code=0; code<names.length; code++)
         {
         b[19] = (short)code;
         DataGroup g = group(b);
         assertEquals(names[code], g.getTerrainString());
         assertEquals(code == 2 ? 0 : 1, g.getSeaNonseaValue());
         }
      // A missing class counts as non-sea and shows not available.
      b[19] = M;
      assertEquals(1, group(b).getSeaNonseaValue());
      assertEquals("not available", RecordTables.param(group(b), "Surface Class"));
      }

   @Test
   void dateAndTimeArePadded()
      {
      short[] b = record();
      // 1225 gives 12/25, and the expected 14 from 1814 shows that only its last two digits become
      // the hour; 3059 gives 30:59.
      b[6] = 1225; b[7] = 1814; b[8] = 3059;
      DataGroup g = group(b);
      assertEquals("12/25/2012", g.getDateString());
      assertEquals("14:30:59", g.getTimeString());
      // getTime packs hour, minute and second as hhmmss, here 143059.
      assertEquals(143059, g.getTime());
      // Zero hour and minute are padded to 00.
      b[7] = 0; b[8] = 9;
      assertEquals("00:00:09", group(b).getTimeString());
      }

   @Test
   void theLevelTableScalesAndBlanks()
      {
      short[] b = record();
      // Level 70 loses its ice flag, so its cell blanks like the unknown flag 2 at level 50.
      b[599+70] = M;
      JTable lev = RecordTables.tables(group(b).getDataGroupData()).get(1);
      // hundredths for the first 20 levels, tenths after
      assertEquals("9.5", lev.getValueAt(19, 0));
      assertEquals("125.0", lev.getValueAt(40, 0));
      // missing values and unknown ice flags are blank
      assertEquals(" ", lev.getValueAt(60, 0));
      assertEquals(" ", lev.getValueAt(1, 1));
      assertEquals(" ", lev.getValueAt(19, 2));
      assertEquals(" ", lev.getValueAt(50, 8));
      assertEquals(" ", lev.getValueAt(70, 8));
      }
   }
