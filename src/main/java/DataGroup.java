import java.util.Vector;

/**
 * The base of every data group record. A record decodes one group of observations from an array
 * of scaled shorts (-32768 = missing) and hands its caller values, profiles, table rows and the
 * labels and panels of a data group dialog. A caller holds any record as a DataGroup.
 *
 * Subclasses of this class must define every method below.
 */
public abstract class DataGroup
   {
   public abstract void addDataBuffer(short[] data);

   public abstract boolean containsData();

   public abstract int getGroupType();

   public abstract String getGroupDescription();

   public abstract String getExtraGroupInfo();

   public abstract float getLatitude();

   public abstract float getLongitude();

   public abstract String getDateString();

   public abstract int getDate();

   public abstract String getTimeString();

   public abstract int getTime();

   public abstract String getTerrainString();

   public abstract int getTerrain();

   public abstract boolean hasSeaNonseaValue();

   public abstract int getSeaNonseaValue();

   public abstract boolean hasQCFlag();

   public abstract boolean getQCFlag();

   public abstract boolean hasCloudFlag();

   public abstract int getCloudFlag();

   public abstract int getCloudFlagForNarcs();

   public abstract boolean hasDayNightFlag();

   public abstract int getDayNightFlag();

   public abstract float getSurfacePressure();

   public abstract Vector getSurfaceData();

   public abstract Vector getCloudTopData();

   public abstract String[] getProfileNames();

   public abstract int[] getProfileTypes();

   public abstract Profile[] getTemperatureProfiles();

   public abstract Profile[] getDewpointProfiles();

   /**
    * Gives -32768 where no value can be given for the data type at the pressure.
    */
   public abstract float getDataValue(int data_type, float pressure);

   public abstract Vector[] getDataForVstats(int source);

   /**
    * Each element is a Vector of name, latitude, longitude, date and time.
    */
   public abstract Vector getGroupCollocationInfo();

   /**
    * Each element is a row of group name, profile name, temperature, dewpoint and water vapor
    * profile (null where there is none).
    */
   public abstract Vector[] getProfileData();

   /**
    * The labels and panels that the caller stacks on a dialog for viewing DataGroup information.
    */
   public abstract Vector getDataGroupData();
   }
