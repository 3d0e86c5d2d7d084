/*
 * Builds one synthetic 2400-value MIRS retrieval buffer with known raw values and checks how
 * Mirs02Record decodes it. The decoded parts are position, time, terrain, the QC result, plot
 * profiles, values at a pressure, vstats rows, the collocation row, the profile table and the
 * dialog components. A 1152-value type 300 buffer is also checked after conversion to the
 * 2400-value layout. Expected numbers are traced from the raw slots by fixed scale factors, so a
 * change to a slot in record() must be matched in the assertions. All-missing buffers exercise the
 * no-data paths.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class Mirs02RecordTest
   {
   /**
    * Raw missing marker in the buffers; many getters are also expected to hand it back, as -32768
    * or -32768f, when nothing is known.
    */
   private static final short M = -32768;

   // The 100 levels of buffer[221..320] (temperature) and buffer[321..420] (water vapor).
   private static final float[] LEVELS = {0.009f, 0.025f, 0.055f, 0.104f, 0.177f, 0.280f, 0.420f,
      0.604f, 0.837f, 1.128f, 1.483f, 1.910f, 2.416f, 3.009f, 3.696f, 4.485f, 5.384f, 6.401f, 7.544f,
      8.821f, 10.2f, 11.8f, 13.5f, 15.4f, 17.4f, 19.7f, 22.1f, 24.7f, 27.6f, 30.6f, 33.9f, 37.4f,
      41.1f, 45.1f, 49.3f, 53.7f, 58.5f, 63.5f, 68.7f, 74.3f, 80.1f, 86.3f, 92.7f, 99.5f, 106.5f,
      113.9f, 121.6f, 129.7f, 138.0f, 146.7f, 155.8f, 165.2f, 175.0f, 185.1f, 195.6f, 206.4f, 217.6f,
      229.2f, 241.2f, 253.6f, 266.3f, 279.5f, 293.0f, 307.0f, 321.3f, 336.0f, 351.2f, 366.7f, 382.7f,
      399.1f, 415.9f, 433.1f, 450.7f, 468.7f, 487.2f, 506.1f, 525.4f, 545.1f, 565.2f, 585.8f, 606.8f,
      628.2f, 650.1f, 672.3f, 695.0f, 718.1f, 741.6f, 765.6f, 790.0f, 814.8f, 840.0f, 865.6f, 891.6f,
      918.1f, 944.9f, 972.2f, 1000.0f, 1028.0f, 1056.5f, 1085.3f};

   /**
    * 40N 75.25W, 7 December 2012 09:30:05, land, surface 1010.5 mb; temperature 180 + level index
    * K (155.8 mb missing); mixing ratio exp(raw/1024) with raw = 1024 * ln(1 + index/10).
    */
   private static short[] record()
      {
      // Every slot not set below keeps what RecordTables.missing gives, which these tests treat as
      // missing.
      short[] b = RecordTables.missing(2400);
      // Position is stored times 128: 5120 / 128 = 40 and -9632 / 128 = -75.25, the latitude and
      // longitude expected later. Slots 5 and 6 give the year and the month-day behind 12/07/2012.
      b[3] = 5120; b[4] = -9632; b[5] = 2012; b[6] = 1207; b[7] = 2309; b[8] = 3005;
      // Slot 14 is the profile index that the dialog table shows as 17.
      b[14] = 17; b[17] = 1;
      for(int i=0; i<100; i++)
         {
         // The first 30 levels store pressure in thousandths of a mb and the rest in tenths, so
         // 0.009 is stored as 9 and 33.9 as 339. The layer table reads them back with the same
         // split.
         b[20+i] = (short)Math.round(i < 30 ? LEVELS[i] * 1000 : LEVELS[i] * 10);
         // Temperature in K times 64, so level i reads 180 + i K; level 96 (1000 mb), for example,
         // reads 276 K.
         b[221+i] = (short)((180 + i) * 64);
         // Level 0 stores ln(1) = 0, which reads back as a mixing ratio of 1.
         b[321+i] = RecordTables.ln(1 + i / 10.0);
         }
      // Knocks out the 155.8 mb temperature. Profiles drop that level, vstats show -999.99, the
      // layer table shows a blank, and getDataValue interpolates across it.
      b[221+50] = M;
      // Level 80 across the layer blocks at 421 to 921. The 821 block stays missing, so the layer
      // table shows a blank there, and the others come out as 1.0, 0.15, 0.07, 2.0 and 0.04.
      b[421+80] = 0; b[521+80] = 15; b[621+80] = 7; b[721+80] = 2; b[921+80] = 4;
      // Traced in the dialog: 3512 / 100 = 35.12 angle, 18576 / 64 = 290.25 K skin temperature,
      // 10105 / 10 = 1010.5 mb surface pressure, and terrain code 2 shows as land.
      b[1049] = 3512; b[1051] = 18576; b[1052] = 10105; b[1053] = 2;
      // -350 / 100 gives the -3.5 U wind. Slots 1056 to 1059 are the four QC flags shown as 0 / 0
      // / 5 / 0, and 153 in slot 1071 is the chi-square 15.3 appended to the group info.
      b[1054] = -350; b[1056] = 0; b[1057] = 0; b[1058] = 5; b[1059] = 0; b[1071] = 153;
      // Slots 1160 and up lie past 1151, so a 1152-value type 300 buffer lacks them. Here they
      // give TPW 352 / 10 = 35.2 mm, CLW 15 / 100 = 0.15 mm, cloud top 30050 / 100 = 300.5 mb and
      // soil moisture 25 / 100 = 0.25.
      b[1132] = 77; b[1151] = 78; b[1160] = 352; b[1161] = 15; b[1166] = 30050; b[1176] = 25;
      return b;
      }

   /**
    * Expected mixing ratio at level i, built from the same 1 + i / 10 that record() stores, so
    * decoded values can be compared with a tolerance.
    */
   private static float mixingRatio(int i)
      {
      return RecordTables.q(1 + i / 10.0);
      }

   /**
    * Text of the component at index i, which must be a JLabel at that position.
    */
   private static String text(Vector components, int i)
      {
      return ((JLabel)components.elementAt(i)).getText();
      }

   @Test
   void loadsARecordAndTellsAnAllMissingOneApart()
      {
      // The group type passed to the constructor is reported back unchanged.
      DataGroup g = new Mirs02Record(record(), "MIRS", 302);
      assertTrue(g.containsData());
      assertEquals(302, g.getGroupType());

      // A record built without a buffer holds no data until addDataBuffer is called. Each later
      // buffer replaces the content, so an all-missing one turns containsData back to false.
      Mirs02Record r = new Mirs02Record("MIRS", 302);
      assertFalse(r.containsData());
      r.addDataBuffer(record());
      assertTrue(r.containsData());
      r.addDataBuffer(RecordTables.missing(2400));
      assertFalse(r.containsData());
      // one value in the last slot is data
      short[] one = RecordTables.missing(2400);
      // containsData must look as far as slot 2399 to find this value.
      one[2399] = 0;
      r.addDataBuffer(one);
      assertTrue(r.containsData());
      assertFalse(new Mirs02Record().containsData());
      // A 1152-value type 300 buffer that is all missing still holds no data once loaded.
      assertFalse(new Mirs02Record(RecordTables.missing(1152), "MIRS", 300).containsData());
      }

   @Test
   void convertsAType300BufferToTheLatestLayout()
      {
      short[] old = Arrays.copyOf(record(), 1152);
      // Each slot from 1056 to 1131 holds its own index, so any of them carried into the output
      // would fail the slot loop below.
      for(int j=1056; j<1132; j++) old[j] = (short)j;
      // Puts the chi-square back, since slot 1071 is carried over.
      old[1071] = 153;
      short[] out = Mirs02Record.convertToLatestFormat(300, old);
      assertEquals(2400, out.length);
      // slots 0-1055, 1071 and 1132-1151 keep their places; every other slot is missing
      for(int j=0; j<2400; j++)
         {
         boolean kept = j < 1056 || j == 1071 || (j >= 1132 && j < 1152);
         assertEquals(kept ? old[j] : M, out[j], "slot " + j);
         }

      Mirs02Record r = new Mirs02Record(old, "MIRS", 300);
      assertTrue(r.containsData());
      // The constructor accepts the 1152-value type 300 buffer and decodes it like the 2400-value
      // record: same latitude, chi-square, surface and 96 temperature points.
      assertEquals(40f, r.getLatitude());
      assertEquals(" (15.3)", r.getExtraGroupInfo());
      assertEquals(1010.5f, r.getSurfacePressure());
      assertEquals(96, r.getTemperatureProfiles()[0].getNumberOfPoints());
      // the QC card slot 1056 is not carried over, so the check fails
      assertFalse(r.getQCFlag());
      JTable t = RecordTables.tables(r.getDataGroupData()).get(0);
      // Quality Flag and QC Flags depend on slot 1056, and TPW on slot 1160, none of which survive
      // conversion. Chi Square (1071) and Angle (1049) do survive.
      assertEquals("Fail", RecordTables.cell(t, "Quality Flag"));
      assertEquals("not available", RecordTables.cell(t, "QC Flags"));
      assertEquals("15.3", RecordTables.cell(t, "Chi Square"));
      assertEquals("not available", RecordTables.cell(t, "TPW"));
      assertEquals("35.12", RecordTables.cell(t, "Angle"));
      }

   @Test
   void describesTheObservation()
      {
      DataGroup g = new Mirs02Record(record(), "MIRS", 302);
      assertEquals("MIRS", g.getGroupDescription());
      assertEquals(" (15.3)", g.getExtraGroupInfo());
      assertEquals(40f, g.getLatitude());
      assertEquals(-75.25f, g.getLongitude());
      assertEquals("12/07/2012", g.getDateString());
      assertEquals(20121207, g.getDate());
      assertEquals("09:30:05", g.getTimeString());
      assertEquals(93005, g.getTime());
      assertEquals("land", g.getTerrainString());
      assertEquals(1, g.getTerrain());
      assertTrue(g.hasSeaNonseaValue());
      assertEquals(1, g.getSeaNonseaValue());
      assertTrue(g.hasQCFlag());
      assertTrue(g.getQCFlag());
      assertFalse(g.hasCloudFlag());
      assertEquals(-32768, g.getCloudFlag());
      assertEquals(-32768, g.getCloudFlagForNarcs());
      assertFalse(g.hasDayNightFlag());
      assertEquals(-32768, g.getDayNightFlag());
      assertEquals(1010.5f, g.getSurfacePressure());
      assertEquals(-999.99f, new Mirs02Record(RecordTables.missing(2400), "MIRS", 302).getSurfacePressure());
      }

   @Test
   void terrainCodesAndQCFlagRules()
      {
      short[] b = record();
      String[] names = {"sea", "ice", "land", "snow", "", ""};
      int[] codes = {0, 10, 1, 11, 0, 0};
      // The unknown code 7 and the missing value both fall back to an empty name and code 0, so
      // getSeaNonseaValue reports them as sea.
      short[] raw = {0, 1, 2, 3, 7, M};
      for(int k=0; k<raw.length; k++)
         {
         b[1053] = raw[k];
         Mirs02Record r = new Mirs02Record(b, "MIRS", 302);
         assertEquals(names[k], r.getTerrainString(), "code " + raw[k]);
         assertEquals(codes[k], r.getTerrain(), "code " + raw[k]);
         // Sea/non-sea is 0 only for terrain code 0; ice (code 10) counts as non-sea.
         assertEquals(codes[k] == 0 ? 0 : 1, r.getSeaNonseaValue(), "code " + raw[k]);
         }
      // card 1056 must be 0 or 1, and bit 0x08 of 1057 must be clear
      short[][] qc = {{1, 7}, {2, 0}, {M, 0}, {0, 8}, {0, M}};
      // Worked cases: {1, 7} passes since 7 has bit 0x08 clear, and {0, 8} fails on that bit. {0,
      // M} passes because -32768 is 0x8000, whose 0x08 bit is clear. Cards 2 and missing fail.
      boolean[] pass = {true, false, false, false, true};
      for(int k=0; k<qc.length; k++)
         {
         b[1056] = qc[k][0];
         b[1057] = qc[k][1];
         assertEquals(pass[k], new Mirs02Record(b, "MIRS", 302).getQCFlag(), "qc " + k);
         }
      }

   @Test
   void givesSurfaceAndCloudTopRows()
      {
      DataGroup g = new Mirs02Record(record(), "MIRS", 302);
      // The surface row is the description, two missing readings and 1 for this land record.
      assertEquals(Arrays.asList("MIRS", -32768f, -32768f, 1), g.getSurfaceData());
      // No cloud-top values are decoded, so the row holds three missing numbers and false.
      assertEquals(Arrays.asList("MIRS", -32768f, -32768f, -32768f, false), g.getCloudTopData());
      }

   @Test
   void givesProfilesForAPlot()
      {
      Mirs02Record r = new Mirs02Record(record(), "MIRS", 302);
      assertArrayEquals(new String[] {"MIRS"}, r.getProfileNames());
      assertArrayEquals(new int[] {0}, r.getProfileTypes());

      // 100 levels less the missing 155.8 mb and the three below the 1010.5 mb surface
      Profile t = r.getTemperatureProfiles()[0];
      assertEquals(96, t.getNumberOfPoints());
      assertEquals(0.009f, t.getPressure(0));
      assertEquals(180f, t.getValue(0));
      // Index 50 is level 51 (165.2 mb, 231 K) because the missing level 50 is skipped; index 95
      // is likewise level 96.
      assertEquals(165.2f, t.getPressure(50));
      assertEquals(231f, t.getValue(50));
      assertEquals(1000f, t.getPressure(95));
      assertEquals(276f, t.getValue(95));

      // moisture from 206.4 mb (index 55) down to the surface
      Profile w = r.getWaterVaporProfiles()[0];
      Profile d = r.getDewpointProfiles()[0];
      // Levels 55 through 96 give 96 - 55 + 1 = 42 points, with levels 97 to 99 below the surface.
      assertEquals(42, w.getNumberOfPoints());
      assertEquals(42, d.getNumberOfPoints());
      assertEquals(206.4f, w.getPressure(0));
      assertEquals(mixingRatio(55), w.getValue(0), 1e-5f);
      assertEquals(1000f, d.getPressure(41));
      // The 1000 mb dewpoint is derived from the level 96 mixing ratio by
      // EdgeUtils.convertToDewPoint at that level's pressure.
      assertEquals(EdgeUtils.convertToDewPoint(mixingRatio(96), 1000f), d.getValue(41), 1e-4f);

      Mirs02Record empty = new Mirs02Record(RecordTables.missing(2400), "MIRS", 302);
      // Without data, each profile array still has its one slot, holding null.
      assertNull(empty.getTemperatureProfiles()[0]);
      assertNull(empty.getDewpointProfiles()[0]);
      assertNull(empty.getWaterVaporProfiles()[0]);
      }

   @Test
   void surfaceCutsProfilesAndValuesOnlyWhenKnown()
      {
      short[] b = record();
      // A missing surface sets no limit. Only the 155.8 mb level is dropped (99 points), and
      // moisture runs from index 55 down to 1085.3 mb at profile index 44.
      b[1052] = M;
      Mirs02Record r = new Mirs02Record(b, "MIRS", 302);
      assertEquals(99, r.getTemperatureProfiles()[0].getNumberOfPoints());
      assertEquals(1085.3f, r.getWaterVaporProfiles()[0].getPressure(44));
      // Level 99 reads 180 + 99 = 279 K, both from getDataValue and from the vstats temperature
      // array.
      assertEquals(279f, r.getDataValue(0, 1085.3f));
      assertEquals(279f, ((float[])r.getDataForVstats(0)[0].elementAt(1))[99]);

      // a surface above every moisture level leaves no water vapor profile
      b[1052] = 2000;
      r = new Mirs02Record(b, "MIRS", 302);
      assertNull(r.getWaterVaporProfiles()[0]);
      Profile d = r.getDewpointProfiles()[0];
      assertTrue(d == null || d.getNumberOfPoints() == 0);
      // Against a 200.0 mb surface, temperature keeps levels 0 to 54 (up to 195.6 mb) less the
      // missing level 50, giving 54. 250 mb lies below that surface and yields -32768.
      assertEquals(54, r.getTemperatureProfiles()[0].getNumberOfPoints());
      assertEquals(-32768f, r.getDataValue(0, 250f));
      }

   @Test
   void givesAValueAtAPressure()
      {
      DataGroup g = new Mirs02Record(record(), "MIRS", 302);
      assertEquals(276f, g.getDataValue(0, 1000f));
      // 1000 mb is level 96: 276 K and mixingRatio(96), the latter with a looser tolerance.
      assertEquals(mixingRatio(96), g.getDataValue(1, 1000f), 1e-3f);
      }

   @Test
   void dataValueFollowsTheTypeAndTheSurface()
      {
      DataGroup g = new Mirs02Record(record(), "MIRS", 302);
      // temperature across the missing 155.8 mb level, in log pressure
      double w = Math.log(155.8 / 146.7) / Math.log(165.2 / 146.7);
      // Level 49 is 229 K and level 51 is 231 K, so the value is 229 + 2w. Here w is about 0.51,
      // giving about 230.0 K.
      assertEquals((float)(229 + w * 2), g.getDataValue(0, 155.8f), 1e-3f);
      // dewpoint (2, and a negative type); moisture values are given above 200 mb too
      float dew = EdgeUtils.convertToDewPoint(mixingRatio(40), 80.1f);
      assertEquals(dew, g.getDataValue(2, 80.1f), 1e-4f);
      // Type -1 must give the same dewpoint as type 2.
      assertEquals(dew, g.getDataValue(-1, 80.1f), 1e-4f);
      assertEquals(mixingRatio(40), g.getDataValue(1, 80.1f), 1e-3f);
      // below the 1010.5 mb surface, and types 3 and up, give none
      assertEquals(-32768f, g.getDataValue(0, 1010.6f));
      assertEquals(-32768f, g.getDataValue(1, 1028f));
      assertEquals(-32768f, g.getDataValue(3, 500f));
      }

   @Test
   void givesVstatsRows()
      {
      Vector[] rows = new Mirs02Record(record(), "MIRS", 302).getDataForVstats(0);
      assertEquals(1, rows.length);
      // Both pressure arrays hold the full 100-level table, not trimmed to the surface.
      assertArrayEquals(LEVELS, (float[])rows[0].elementAt(0));
      assertArrayEquals(LEVELS, (float[])rows[0].elementAt(2));
      float[] temps = (float[])rows[0].elementAt(1);
      float[] dews = (float[])rows[0].elementAt(3);
      assertEquals(180f, temps[0]);
      // Missing and below-surface entries (level 50, and level 97 on) are -999.99 here rather than
      // -32768.
      assertEquals(-999.99f, temps[50]);
      assertEquals(-999.99f, temps[97]);
      assertEquals(EdgeUtils.convertToDewPoint(mixingRatio(70), 415.9f), dews[70], 1e-4f);
      assertEquals(-999.99f, dews[97]);
      }

   @Test
   void givesCollocationInfo()
      {
      Vector info = new Mirs02Record(record(), "MIRS", 302).getGroupCollocationInfo();
      assertEquals(1, info.size());
      // Coordinates come as text of the decoded floats, and the time gets a trailing " Z".
      assertEquals(Arrays.asList("MIRS", "40.0", "-75.25", "12/07/2012", "09:30:05 Z"), info.elementAt(0));
      // A record without data contributes no collocation row.
      assertTrue(new Mirs02Record(RecordTables.missing(2400), "MIRS", 302).getGroupCollocationInfo().isEmpty());
      }

   @Test
   void givesTheProfileTableWithTruncatedPressures()
      {
      Vector[] rows = new Mirs02Record(record(), "MIRS", 302).getProfileData();
      assertEquals(1, rows.length);
      assertEquals("MIRS", rows[0].elementAt(0));
      assertEquals("Retrieval", rows[0].elementAt(1));
      Profile t = (Profile)rows[0].elementAt(2);
      // Table pressures are truncated, not rounded: 0.009 to 0, 0.837 to 0.83, 5.384 to 5.3 and
      // 606.8 to 606. Index 79 is level 80 because level 50 is skipped.
      assertEquals(0f, t.getPressure(0));
      assertEquals(0.83f, t.getPressure(8));
      assertEquals(5.3f, t.getPressure(16));
      assertEquals(606f, t.getPressure(79));
      assertEquals(180f, t.getValue(0));
      // Both moisture profiles start at 206.4 mb, truncated to 206.
      assertEquals(206f, ((Profile)rows[0].elementAt(3)).getPressure(0));
      assertEquals(206f, ((Profile)rows[0].elementAt(4)).getPressure(0));

      Vector[] empty = new Mirs02Record(RecordTables.missing(2400), "MIRS", 302).getProfileData();
      // Without data, the row keeps its two labels and the three profile slots are null.
      assertEquals(Arrays.asList("MIRS", "Retrieval", null, null, null), empty[0]);
      }

   @Test
   void buildsTheDialogComponents()
      {
      Vector c = new Mirs02Record(record(), "MIRS", 302).getDataGroupData();
      // Seven components: the label at index 1 names the group and the one at index 5 heads the
      // layer table.
      assertEquals(7, c.size());
      assertTrue(text(c, 1).contains("MIRS"));
      JTable t = RecordTables.tables(c).get(0);
      // 36 parameter rows. Each value shown is the raw slot scaled as traced in record().
      assertEquals(36, t.getRowCount());
      assertEquals("Pass", RecordTables.cell(t, "Quality Flag"));
      assertEquals("17", RecordTables.cell(t, "Profile Index"));
      assertEquals("land", RecordTables.cell(t, "Terrain"));
      assertEquals("290.25", RecordTables.cell(t, "Skin Temperature"));
      assertEquals("1010.5", RecordTables.cell(t, "Surface Pressure"));
      assertEquals("-3.5", RecordTables.cell(t, "U-Direction Wind Speed"));
      assertEquals("0 / 0 / 5 / 0", RecordTables.cell(t, "QC Flags"));
      assertEquals("35.2 mm", RecordTables.cell(t, "TPW"));
      assertEquals("0.15 mm", RecordTables.cell(t, "CLW"));
      assertEquals("300.5 mb", RecordTables.cell(t, "Cloud Top"));
      assertEquals("0.25", RecordTables.cell(t, "Surface Soil Moisture"));
      assertEquals("not available", RecordTables.cell(t, "Wind Speed"));
      assertEquals("not available", RecordTables.cell(t, "Rain Rate"));
      assertTrue(text(c, 5).contains("Layer Data"));
      assertEquals(100, RecordTables.tables(c).get(1).getRowCount());

      // one missing QC flag hides all four
      short[] b = record();
      b[1059] = M;
      t = RecordTables.tables(new Mirs02Record(b, "MIRS", 302).getDataGroupData()).get(0);
      assertEquals("not available", RecordTables.cell(t, "QC Flags"));
      }

   @Test
   void dialogOfARecordWithoutDataSaysNotAvailable()
      {
      Vector c = new Mirs02Record(RecordTables.missing(2400), "MIRS", 302).getDataGroupData();
      // Without data the dialog has eight components, with the not-available texts at indexes 4
      // and 6.
      assertEquals(8, c.size());
      assertEquals("Satellite Not Available", text(c, 4));
      assertEquals("The selected satellite was not matched to the other", text(c, 6));
      // A record never given a buffer gets the same message.
      assertEquals("Satellite Not Available", text(new Mirs02Record("MIRS", 302).getDataGroupData(), 4));
      }

   @Test
   void layerDataTableScalesEachColumn()
      {
      // buildLayerDataTable can be called on its own and yields three components, among them a
      // table with one row per level.
      Vector c = new Mirs02Record(record(), "MIRS", 302).buildLayerDataTable();
      assertEquals(3, c.size());
      JTable t = RecordTables.tables(c).get(0);
      assertEquals(100, t.getRowCount());
      assertEquals(9, t.getColumnCount());
      // A header holds two lines split by a newline, drawn by MultiLineHeaderRenderer.
      assertEquals("Absorbtion\n1", t.getColumnModel().getColumn(2).getHeaderValue());
      assertTrue(t.getColumnModel().getColumn(4).getHeaderRenderer() instanceof MultiLineHeaderRenderer);
      // pressure: thousandths for the first 30 levels, tenths after
      assertEquals("0.009", t.getValueAt(0, 0));
      assertEquals("30.6", t.getValueAt(29, 0));
      assertEquals("33.9", t.getValueAt(30, 0));
      assertEquals("1085.3", t.getValueAt(99, 0));
      assertEquals("180.0", t.getValueAt(0, 1));
      // Missing values show as a single space, not as -32768.
      assertEquals(" ", t.getValueAt(50, 1));
      // Column 2 shows the mixing ratio through EdgeUtils.fourDigits.
      assertEquals("" + EdgeUtils.fourDigits(mixingRatio(80)), t.getValueAt(80, 2));
      assertEquals("1.0", t.getValueAt(80, 3));
      assertEquals(" ", t.getValueAt(79, 3));
      Object[] row = new Object[9];
      for(int k=4; k<9; k++) row[k] = t.getValueAt(80, k);
      // Slots 0 to 3 stay null, since only columns 4 to 8 are read into the array.
      assertArrayEquals(new Object[] {null, null, null, null, "0.15", "0.07", "2.0", " ", "0.04"}, row);
      }
   }
