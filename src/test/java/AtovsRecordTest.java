/*
 * Tests the sounder record type against one synthetic 750-short buffer built by buf(), with
 * RecordTables supplying the all-missing buffer, the moisture decoding and lookups into the dialog
 * components. Each test builds a fresh record through rec(), often after changing a few buffer
 * slots. It then checks the decoded header values, the three profiles, values at a pressure, the
 * rows handed to statistics and the dialog tables. Most expected numbers follow from the buffer
 * formulas. For example, the retrieval's surface level 39 is i = 38, so its temperature is
 * 200+2*38 = 276 K.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class AtovsRecordTest
   {
   /**
    * Level-pressure lookup, used here only to find the pressures that the forecast moisture values
    * are paired with.
    */
   private static final PressureLevels LEVELS = new PressureLevels();

   // A 750-slot record: temperature 200+2i K at ATOVS level i+1 (first guess +1 K), GFS temperature
   // 210+i K at GFS level i+1, log-scaled mixing ratios, surface at level 39 (950 mb) and the
   // forecast surface at 960.0 mb.
   private static short[] buf()
      {
      // Starting from the all-missing buffer means every slot not set below keeps the missing
      // code; the blank table cells and missing values the tests expect depend on that.
      short[] b = RecordTables.missing(750);
      // Latitude and longitude sit in slots 23 and 24, scaled by 128: 5184 is 40.5 and -13472 is
      // -105.25.
      b[1] = 19; b[11] = 0; b[18] = 2008; b[19] = 805; b[20] = 712;
      b[23] = 5184; b[24] = -13472; b[25] = 807; b[26] = 509; b[27] = 507;
      // Slot 29 is the terrain code, 30 the day/night code, 40 the quality code, 41 the retrieval
      // flag, 259 the total precipitable water, 324 the surface level and 430 the forecast surface
      // in tenths of a millibar.
      b[29] = 1; b[30] = 1; b[40] = 1; b[41] = 32; b[259] = 384; b[324] = 39; b[430] = 9600; b[436] = 6;
      b[438] = 15712; b[439] = 450; b[440] = 2500; b[445] = 12; b[456] = 5; b[457] = -2;
      // Temperatures are stored times 64; slots 44+i hold the retrieval and 330+i the first guess
      // for the 42 levels.
      for(int i=0; i<42; i++) { b[44+i] = (short)((200+2*i)*64); b[330+i] = (short)((201+2*i)*64); }
      // The 24 forecast temperature slots start at 126, so forecast index 12 reads 210+12 = 222 K.
      for(int i=0; i<24; i++) b[126+i] = (short)((210+i)*64);
      // Nineteen retrieval moisture slots from 238 and nineteen first-guess slots from 372 each
      // step by 200 raw units; index 0 pairs with 200 mb and index 15 with the 950 mb surface.
      for(int i=0; i<19; i++) { b[238+i] = (short)(-2048+200*i); b[372+i] = (short)(-2000+200*i); }
      // Forecast moisture slot 471+n-1 pairs with forecast moisture level n from the level table.
      for(int i=0; i<17; i++) b[471+i] = (short)(-2100+200*i);
      return b;
      }

   /**
    * Every record gets the same description and group type 5; only the buffer differs.
    */
   private static AtovsRecord rec(short[] b) { return new AtovsRecord(b, "NOAA-19", 5); }

   private static int row(JTable t, String pressure)
      {
      // Compares the pressure text in column 0, such as "450.0", and returns -1 when no row
      // matches.
      for(int i=0; i<t.getRowCount(); i++)
         if(pressure.equals(t.getValueAt(i, 0))) return(i);
      return(-1);
      }

   @Test
   void loadsAndTellsDataFromAllMissing()
      {
      short[] b = buf();
      AtovsRecord r = rec(b);
      assertTrue(r.containsData());
      // Clearing slot 23 after construction does not change the latitude the record reports.
      b[23] = 0;
      assertEquals(40.5f, r.getLatitude());
      short[] missing = RecordTables.missing(750);
      assertFalse(rec(missing).containsData());
      // Loading an all-missing buffer into a record that had data makes it report no data.
      r.addDataBuffer(missing);
      assertFalse(r.containsData());
      // The two-argument constructor gives an empty record that receives its buffer later through
      // addDataBuffer.
      AtovsRecord later = new AtovsRecord("NOAA-19", 5);
      assertFalse(later.containsData());
      later.addDataBuffer(buf());
      assertTrue(later.containsData());
      assertEquals(5, later.getGroupType());
      }

   @Test
   void describesTheObservation()
      {
      DataGroup g = rec(buf());
      assertEquals("NOAA-19", g.getGroupDescription());
      assertEquals("", g.getExtraGroupInfo());
      assertEquals(40.5f, g.getLatitude());
      assertEquals(-105.25f, g.getLongitude());
      // The month has no leading zero in the date string, while the day keeps one.
      assertEquals("7/05/2008", g.getDateString());
      assertEquals(20080705, g.getDate());
      assertEquals("09:05:07", g.getTimeString());
      assertEquals(90507, g.getTime());
      // Terrain code 1 reads "Land" and counts as non-sea.
      assertEquals("Land", g.getTerrainString());
      assertEquals(1, g.getTerrain());
      assertEquals(1, g.getSeaNonseaValue());
      assertTrue(g.getQCFlag());
      // Cloud amount 2500 in slot 440 gives cloud flag 2, while the other cloud flag comes from
      // slot 41, where 32 gives 1.
      assertEquals(2, g.getCloudFlag());
      assertEquals(1, g.getCloudFlagForNarcs());
      assertEquals(1, g.getDayNightFlag());
      // The surface pressure is the level-table pressure of the level named in slot 324.
      assertEquals(950f, g.getSurfacePressure());
      }

   @Test
   void givesSurfaceAndCloudTopRows()
      {
      DataGroup g = rec(buf());
      // The temperature of the surface level itself (level 39, 950 mb), not the 1000 mb level's.
      assertEquals(Arrays.asList("NOAA-19", 950f, 276f, 1), new ArrayList<Object>(g.getSurfaceData()));
      // The cloud-top row holds the pressure from slot 439, the temperature from slot 438
      // (15712/64 = 245.5) and the amount from slot 440.
      assertEquals(Arrays.asList("NOAA-19", 450f, 245.5f, 2500f, true), new ArrayList<Object>(g.getCloudTopData()));
      }

   @Test
   void buildsProfilesCutAtTheirSurfaces()
      {
      AtovsRecord r = rec(buf());
      DataGroup g = r;
      // The profiles come in the order retrieval, first guess, forecast, with types 0, 1 and 2.
      assertArrayEquals(new String[] {"NOAA-19", "1st Guess", "GFS Fcst"}, g.getProfileNames());
      assertArrayEquals(new int[] {0, 1, 2}, g.getProfileTypes());
      Profile[] t = g.getTemperatureProfiles();
      // The retrieval keeps levels 1 to 39 and ends at the 950 mb surface.
      assertEquals(39, t[0].getNumberOfPoints());
      assertEquals(950f, t[0].getPressure(38));
      assertEquals(276f, t[0].getValue(38));
      assertEquals(277f, t[1].getValue(38));
      // GFS: levels below the 960.0 mb forecast surface (1000 mb) are left out
      assertEquals(23, t[2].getNumberOfPoints());
      assertEquals(450f, t[2].getPressure(12));
      // Forecast index 12 is the 450 mb level.
      assertEquals(222f, t[2].getValue(12));
      Profile[] d = g.getDewpointProfiles();
      // Dewpoints cover only 200 mb down to the surface, moisture indices 0 to 15, so there are 16
      // points.
      assertEquals(16, d[0].getNumberOfPoints());
      assertEquals(200f, d[0].getPressure(0));
      // Each dewpoint is the decoded mixing ratio converted at that point's own pressure.
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2048), 200f), d[0].getValue(0), 1e-4);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2000), 200f), d[1].getValue(0), 1e-4);
      // The first forecast dewpoint sits at forecast moisture level 1 and comes from slot 471.
      float p1 = LEVELS.getGFSWaterVaporPressure(1);
      assertEquals(p1, d[2].getPressure(0));
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2100), p1), d[2].getValue(0), 1e-4);
      Profile[] w = r.getWaterVaporProfiles();
      assertEquals(16, w[0].getNumberOfPoints());
      assertEquals(RecordTables.wv(-2048+200*15), w[0].getValue(15), 1e-5);
      assertEquals(950f, w[1].getPressure(15));
      // No water-vapour profile is given for the forecast.
      assertNull(w[2]);
      }

   @Test
   void givesAValueAtAPressure()
      {
      DataGroup g = rec(buf());
      // Types 0, 3 and 6 are the retrieval, first-guess and forecast temperatures. 500 mb is level
      // 31, so the retrieval reads 200+2*30 = 260 K.
      assertEquals(260f, g.getDataValue(0, 500f));
      assertEquals(261f, g.getDataValue(3, 500f));
      assertEquals(222f, g.getDataValue(6, 450f));
      // Types 1 and 2 are the retrieval mixing ratio and dewpoint, and 4 and 5 are the first-guess
      // ones. 500 mb is moisture index 7, raw -2048+7*200.
      assertEquals(RecordTables.wv(-2048+1400), g.getDataValue(1, 500f), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2048+1400), 500f), g.getDataValue(2, 500f), 1e-3);
      assertEquals(RecordTables.wv(-2000+1400), g.getDataValue(4, 500f), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2000+1400), 500f), g.getDataValue(5, 500f), 1e-3);
      // Type 9 has no data and returns the missing value -32768.
      assertEquals(-32768f, g.getDataValue(9, 500f));
      }

   @Test
   void givesVstatsRowsMaskedBelowTheSurfaces()
      {
      short[] b = buf();
      // Each of the three vectors holds level pressures, temperatures, moisture pressures and
      // dewpoints, in that order.
      Vector[] v = rec(b).getDataForVstats(0);
      assertEquals(3, v.length);
      float[] tp = (float[])v[0].get(0);
      assertEquals(950f, tp[38]);
      // Levels below the 950 mb surface are masked with -999.99 rather than dropped, so all 42
      // slots stay.
      assertEquals(-999.99f, tp[39]);
      assertEquals(-999.99f, tp[41]);
      assertEquals(276f, ((float[])v[0].get(1))[38]);
      assertEquals(277f, ((float[])v[1].get(1))[38]);
      // The retrieval and first-guess rows share one moisture-pressure array object.
      assertSame(v[0].get(2), v[1].get(2));
      float[] mp = (float[])v[0].get(2);
      // Moisture index 15 is the surface, and index 16 (1000 mb) is masked.
      assertEquals(950f, mp[15]);
      assertEquals(-999.99f, mp[16]);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2048), 200f), ((float[])v[0].get(3))[0], 1e-4);
      float[] gp = (float[])v[2].get(0);
      // The forecast row is cut at the 960 mb forecast surface: index 22 (950 mb) stays and index
      // 23 (1000 mb) is masked.
      assertEquals(950f, gp[22]);
      assertEquals(-999.99f, gp[23]);
      // Forecast moisture arrays keep all 17 slots.
      assertEquals(17, ((float[])v[2].get(2)).length);
      assertEquals(17, ((float[])v[2].get(3)).length);
      // a missing forecast surface (-3276.8 mb) masks every GFS level
      b[430] = -32768;
      v = rec(b).getDataForVstats(0);
      for(float p : (float[])v[2].get(0)) assertEquals(-999.99f, p);
      for(float p : (float[])v[2].get(2)) assertEquals(-999.99f, p);
      // The forecast surface masks only the forecast row; the retrieval row still ends at 950 mb.
      assertEquals(950f, ((float[])v[0].get(0))[38]);
      }

   @Test
   void givesCollocationInfo()
      {
      DataGroup g = rec(buf());
      // There are two rows: the observation, then the forecast with its date and forecast hour.
      Vector c = g.getGroupCollocationInfo();
      assertEquals(2, c.size());
      assertEquals(Arrays.asList("NOAA-19", "40.5", "-105.25", "7/05/2008", "09:05:07 Z"), c.get(0));
      // The forecast label is indented by three spaces, and its date has no year.
      assertEquals(Arrays.asList("   GFS Forecast", "40.5", "-105.25", "5/07", "6 hr@12Z"), c.get(1));
      short[] missing = RecordTables.missing(750);
      // An all-missing buffer gives no rows at all, not even the forecast row.
      assertTrue(rec(missing).getGroupCollocationInfo().isEmpty());
      }

   @Test
   void givesProfileTableRows()
      {
      DataGroup g = rec(buf());
      // There is one row per profile: description, label, then temperature, dewpoint and
      // water-vapour profiles.
      Vector[] rows = g.getProfileData();
      assertEquals(3, rows.length);
      String[] labels = {"Retrieval", "1st Guess", "GFS Fcst"};
      for(int i=0; i<3; i++)
         {
         assertEquals("NOAA-19", rows[i].get(0));
         assertEquals(labels[i], rows[i].get(1));
         }
      Profile t = (Profile)rows[0].get(2);
      // The table's temperature profile starts at the top level, 0.1 mb, and index 4 is 1.5 mb.
      assertEquals(0.1f, t.getPressure(0));
      assertEquals(1.5f, t.getPressure(4));
      assertEquals(950f, t.getPressure(38));
      assertEquals(16, ((Profile)rows[1].get(3)).getNumberOfPoints());
      assertEquals(16, ((Profile)rows[1].get(4)).getNumberOfPoints());
      // The forecast temperature is cut at its own surface here too, leaving 23 points.
      assertEquals(23, ((Profile)rows[2].get(2)).getNumberOfPoints());
      assertNull(rows[2].get(4));
      }

   @Test
   void buildsTheDialogComponents()
      {
      DataGroup g = rec(buf());
      // With data there are ten components, holding labels and three tables: parameters, levels
      // and brightness temperatures.
      Vector comps = g.getDataGroupData();
      assertEquals(10, comps.size());
      assertTrue(((JLabel)comps.get(1)).getText().contains("NOAA-19"));
      List<JTable> t = RecordTables.tables(comps);
      assertEquals(3, t.size());
      // Parameter values are looked up by name on a fresh record. The retrieval flag follows slot
      // 41, where 32 reads "Cloudy".
      assertEquals("Cloudy", RecordTables.param(rec(buf()), "Retrieval Flag"));
      assertEquals("5/07/2008  6 hr@12Z", RecordTables.param(rec(buf()), "Forecast Date/Time"));
      // The surface level is shown with its pressure to one decimal.
      assertEquals("39  (950.0 mb)", RecordTables.param(rec(buf()), "Surface Model Level"));
      // This buffer gives no data frame, so the row reads "not available".
      assertEquals("not available", RecordTables.param(rec(buf()), "Data Frame"));
      // The level table has a pressure column plus six value columns. The brightness table has a
      // label plus four value columns and 42 channel rows.
      assertEquals(7, t.get(1).getColumnCount());
      assertEquals(5, t.get(2).getColumnCount());
      assertEquals(42, t.get(2).getRowCount());

      short[] missing = RecordTables.missing(750);
      Vector none = rec(missing).getDataGroupData();
      // Without data only eight labels remain: the header and the not-available message.
      assertEquals(8, none.size());
      assertEquals("Satellite Not Available", ((JLabel)none.get(4)).getText());
      assertEquals("satellite/radiosondes in this collocation.", ((JLabel)none.get(7)).getText());
      }

   @Test
   void givesTpwAndDayNight()
      {
      short[] b = buf();
      // The total precipitable water is slot 259 over 128, so 384 gives 3.0.
      assertEquals(3.0f, rec(b).getTPW());
      assertEquals("Day", rec(b).getDayNight());
      b[30] = 0;
      assertEquals("Night", rec(b).getDayNight());
      // Night is flag 0. Codes 1 and 5 both give flag 1, but 5 reads as invalid and its parameter
      // row shows "not available".
      assertEquals(0, rec(b).getDayNightFlag());
      b[30] = 5;
      assertEquals("(invalid value)", rec(b).getDayNight());
      assertEquals(1, rec(b).getDayNightFlag());
      assertEquals("not available", RecordTables.param(rec(b), "Day/Night Flag"));
      b[259] = -32768;
      // A missing slot goes through the same scale: -32768/128 = -256.
      assertEquals(-256f, rec(b).getTPW());
      }

   @Test
   void oldAndNewLevelFlagsGiveTheSameLevels()
      {
      // buffer[11] == 1 selects the new ATOVS tables, which hold the old levels: every value that
      // goes through a level lookup must be the same for the old flag, the new flag and others.
      String expected = null;
      // Flag 0 is the buffer's own setting and 1 selects the new tables; 2 and the missing code
      // are the other values tried.
      for(short flag : new short[] {0, 1, 2, -32768})
         {
         short[] b = buf();
         b[11] = flag;
         AtovsRecord r = rec(b);
         assertEquals(950f, r.getSurfacePressure());
         Profile[] t = r.getTemperatureProfiles();
         Profile[] d = r.getDewpointProfiles();
         Profile[] w = r.getWaterVaporProfiles();
         Vector[] v = r.getDataForVstats(0);
         // Every level-dependent value is joined into one string so that a single comparison
         // covers them all.
         String sig = Arrays.toString(RecordTables.points(t[0], true)) +
            Arrays.toString(RecordTables.points(t[1], true)) + Arrays.toString(RecordTables.points(d[0], true)) +
            Arrays.toString(RecordTables.points(d[1], true)) + Arrays.toString(RecordTables.points(w[0], true)) +
            Arrays.toString(RecordTables.points(w[1], true)) +
            Arrays.toString((float[])v[0].get(0)) + Arrays.toString((float[])v[0].get(2)) +
            r.getDataValue(0, 500f) + r.getDataValue(2, 500f) + r.getDataValue(4, 475f) +
            RecordTables.param(r, "Surface Model Level") + r.getSurfaceData();
         // The first flag's signature is the reference the other flags must match.
         if(expected == null) expected = sig;
         assertEquals(expected, sig, "flag " + flag);
         // Absolute checks as well, so all the flags cannot agree on wrong levels.
         assertEquals(200f, w[1].getPressure(0));
         assertEquals(950f, d[0].getPressure(15));
         assertEquals(-999.99f, ((float[])v[0].get(0))[39]);
         }
      }

   @Test
   void surfaceLevelIsCappedAndAMissingSurfaceCutsNothing()
      {
      short[] b = buf();
      // Level 45 lies past the 42-level table, so the surface pressure uses level 40 (1000 mb) and
      // the retrieval keeps 40 points.
      b[324] = 45;
      AtovsRecord r = rec(b);
      assertEquals(1000f, r.getSurfacePressure());
      assertEquals(40, r.getTemperatureProfiles()[0].getNumberOfPoints());
      // The parameter row still shows the stored 45, with -999.99 mb because 45 has no table
      // pressure.
      assertEquals("45  (-999.99 mb)", RecordTables.param(r, "Surface Model Level"));
      // level 0 is no table level and a missing level has none: the surface row is missing but
      // nothing is cut, and the last two moisture levels (1050, 1100 mb) stay missing
      b[324] = 0;
      // Pass 0 uses level 0, and pass 1 uses the missing code, which is set at the end of pass 0;
      // both must give the same results.
      for(int pass=0; pass<2; pass++)
         {
         r = rec(b);
         assertEquals(-999.99f, r.getSurfacePressure());
         // The surface row holds missing values but keeps terrain 1.
         assertEquals(Arrays.asList("NOAA-19", -32768f, -32768f, 1), new ArrayList<Object>(r.getSurfaceData()));
         assertEquals(42, r.getTemperatureProfiles()[0].getNumberOfPoints());
         assertEquals(17, r.getWaterVaporProfiles()[0].getNumberOfPoints());
         // The first-guess dewpoint keeps 17 points and ends at 1000 mb.
         assertEquals(1000f, r.getDewpointProfiles()[1].getPressure(16));
         assertEquals(-32768f, r.getDataValue(1, 1050f));
         // Temperatures reach the bottom level: index 41 is 1100 mb, 200+82 = 282 K.
         assertEquals(282f, r.getDataValue(0, 1100f));
         assertEquals(1100f, ((float[])r.getDataForVstats(0)[0].get(0))[41]);
         b[324] = -32768;
         }
      // After the loop, r holds the missing-level record, whose surface row reads "not available".
      assertEquals("not available", RecordTables.param(r, "Surface Model Level"));
      }

   @Test
   void valuesAtPressuresFollowTheirOwnTablesAndSurface()
      {
      DataGroup g = rec(buf());
      // between levels: log-pressure interpolation of the two neighbours
      assertEquals(EdgeUtils.interpolateTemperature(450f, new float[] {256f, 258f}, new float[] {430f, 475f}),
                   g.getDataValue(0, 450f), 1e-4);
      // GFS moisture is paired with the GFS water vapour table, one level per slot from 471
      float p = LEVELS.getGFSWaterVaporPressure(6);
      // Forecast moisture level 6 pairs with slot 471+5, raw -2100+5*200.
      assertEquals(RecordTables.wv(-2100+1000), g.getDataValue(7, p), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2100+1000), p), g.getDataValue(8, p), 1e-3);
      // a negative type reads the retrieved dewpoint
      assertEquals(g.getDataValue(2, 620f), g.getDataValue(-1, 620f));
      // above the top moisture level and below the surface there is no value
      assertEquals(-32768f, g.getDataValue(1, 100f));
      // The forecast temperature reaches higher: 100 mb is forecast level 6, 210+5 = 215 K.
      assertEquals(215f, g.getDataValue(6, 100f));
      // 960 mb lies below the 950 mb retrieval surface, and every type is missing there, the
      // forecast ones included.
      for(int type=0; type<9; type++) assertEquals(-32768f, g.getDataValue(type, 960f), "type " + type);
      // The surface pressure itself still has a value.
      assertEquals(276f, g.getDataValue(0, 950f));
      }

   @Test
   void cloudAndQualityCodes()
      {
      short[] b = buf();
      // Each pair is a cloud amount for slot 440 and the expected flag: 0 and -777 give 0, 20
      // gives 1, 21 gives 2, and missing stays missing.
      short[][] cloud = {{0, 0}, {20, 1}, {21, 2}, {-777, 0}, {-32768, -32768}};
      for(short[] c : cloud) { b[440] = c[0]; assertEquals(c[1], rec(b).getCloudFlag(), "amount " + c[0]); }
      // Slot 41 codes: 0 gives 0 and 32 gives 1, while 16, 48 and the missing code give the
      // missing flag.
      short[][] narcs = {{0, 0}, {32, 1}, {16, -32768}, {48, -32768}, {-32768, -32768}};
      for(short[] c : narcs) { b[41] = c[0]; assertEquals(c[1], rec(b).getCloudFlagForNarcs(), "flag " + c[0]); }
      b[41] = 48;
      assertEquals("No HIRS", RecordTables.param(rec(b), "Retrieval Flag"));
      // Cloud amount 0 with a cloud-top pressure of 1250 makes a clear scene: the cloud-top values
      // are missing and the last entry is false.
      b[439] = 1250; b[438] = 0; b[440] = 0; b[445] = -777;
      assertEquals(Arrays.asList("NOAA-19", -32768f, -32768f, -32768f, false), new ArrayList<Object>(rec(b).getCloudTopData()));
      assertEquals("Clear", RecordTables.param(rec(b), "Cloud Top Pressure"));
      assertEquals("Clear", RecordTables.param(rec(b), "Cloud Top Temperature"));
      assertEquals("Clear", RecordTables.param(rec(b), "Cloud Amount"));
      // With a cloud-top pressure of -777 the parameter row reads "Missing" instead of "Clear".
      b[439] = -777;
      assertEquals(-32768f, rec(b).getCloudTopData().get(1));
      assertEquals("Missing", RecordTables.param(rec(b), "Cloud Top Pressure"));
      // Quality code 2 fails, while the missing code passes.
      b[40] = 2;
      assertFalse(rec(b).getQCFlag());
      assertEquals("Fail", RecordTables.param(rec(b), "Quality Flag"));
      b[40] = -32768;
      assertTrue(rec(b).getQCFlag());
      // Each pair is a terrain code and its expected sea/non-sea value. Only 0 (sea) gives 0; code
      // 7 is invalid but still counts as non-sea.
      short[][] terrain = {{0, 0}, {2, 1}, {10, 1}, {11, 1}, {7, 1}};
      String[] names = {"Sea", "Coast", "Ice", "Snow", "(invalid value)"};
      for(int i=0; i<terrain.length; i++)
         {
         b[29] = terrain[i][0];
         assertEquals(names[i], rec(b).getTerrainString());
         assertEquals(terrain[i][1], rec(b).getSeaNonseaValue());
         }
      // Slots 456 and 457 are shown as 16-bit binary: 5 gives ...0101, and -2 gives all ones
      // except the last bit.
      assertEquals("0000000000000101", RecordTables.param(rec(b), "Channel Avail Flags (HIRS 1-16)"));
      assertEquals("1111111111111110", RecordTables.param(rec(b), "Chan Avail Flags (H17-20, A1-12)"));
      }

   @Test
   void levelTableJoinsRetrievalAndGfsLevels()
      {
      // Table 1 of the dialog is the level table.
      JTable t = RecordTables.tables(rec(buf()).getDataGroupData()).get(1);
      // 42 ATOVS levels and the 7 GFS levels they lack
      assertEquals(49, t.getRowCount());
      int r450 = row(t, "450.0");
      // 450 mb is a forecast-only level, so only the forecast temperature column has a value.
      assertEquals(Arrays.asList("450.0", " ", " ", "222.0", " ", " "),
                   Arrays.asList(t.getValueAt(r450, 0), t.getValueAt(r450, 1), t.getValueAt(r450, 2),
                                 t.getValueAt(r450, 3), t.getValueAt(r450, 4), t.getValueAt(r450, 5)));
      int r950 = row(t, "950.0");
      assertEquals("276.0", t.getValueAt(r950, 1));
      assertEquals("277.0", t.getValueAt(r950, 2));
      // 950 mb is forecast index 22, 210+22 = 232 K.
      assertEquals("232.0", t.getValueAt(r950, 3));
      // The moisture at 950 mb is index 15, raw -2048+15*200.
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2048+3000)), t.getValueAt(r950, 4));
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2000+3000)), t.getValueAt(r950, 5));
      int r200 = row(t, "200.0");
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2048)), t.getValueAt(r200, 4));
      // The row just above 200 mb has no moisture value.
      assertEquals(" ", t.getValueAt(r200 - 1, 4));
      // the GFS mixing ratios start at 200 mb, as getDataValue reads them
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2100)), t.getValueAt(r200, 6));
      // The forecast moisture column at 950 mb agrees with getDataValue type 7.
      assertEquals("" + EdgeUtils.fourDigits(rec(buf()).getDataValue(7, 950f)), t.getValueAt(r950, 6));
      // 150 mb is above the first forecast moisture level.
      assertEquals(" ", t.getValueAt(row(t, "150.0"), 6));
      // the level table is not cut at the surface and shows the last two moisture levels
      assertEquals("282.0", t.getValueAt(row(t, "1100.0"), 1));
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2048+3600)), t.getValueAt(row(t, "1100.0"), 4));
      // The 1100 mb row has no forecast temperature.
      assertEquals(" ", t.getValueAt(row(t, "1100.0"), 3));
      }

   @Test
   void brightnessTemperatureRows()
      {
      short[] b = buf();
      // The first channel row's four columns come from slots 86, 161, 391 and 500, scaled by 64:
      // 14080/64 = 220 K.
      b[86] = 14080; b[161] = 14144; b[391] = 14016; b[500] = 14208;
      b[120] = 16000; b[534] = 16064;
      b[460] = 15360; b[312] = 16688; b[539] = 15424; b[309] = 1190;
      JTable t = RecordTables.tables(rec(b).getDataGroupData()).get(2);
      assertEquals(Arrays.asList("HIRS 1", "220.0", "221.0", "219.0", "222.0"), RecordTables.row(t, 0));
      // Row 20 is blank in every column, the label included.
      assertEquals(Arrays.asList(" ", " ", " ", " ", " "), RecordTables.row(t, 20));
      assertEquals(Arrays.asList("AMSU-A 15", "250.0", " ", " ", "251.0"), RecordTables.row(t, 35));
      assertEquals(Arrays.asList("MHS 1", "240.0", " ", " ", " "), RecordTables.row(t, 37));
      assertEquals(" ", t.getValueAt(38, 3));
      // Fractional kelvin are kept: 16688/64 = 260.75.
      assertEquals(Arrays.asList("MHS 5", " ", " ", "260.75", "241.0"), RecordTables.row(t, 41));
      }
   }
