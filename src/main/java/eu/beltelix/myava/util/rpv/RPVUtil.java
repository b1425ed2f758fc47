/*
 * Converts, merges and updates RPV price directories. createProjectFromRPV copies the
 * RichtpreisPosition tree into a project's Leistung tree through the two recursive add methods.
 * Merging runs from combineRPVs or createRpvFromFolder, through updateRPV, into mergePositions and
 * mergeRichtpreisPositionen. These match positions by id and Neupreis flag, descend into matching
 * parents and append everything that finds no match. When two leaves match, the one already
 * present is kept, so the order in which sources are merged decides which entry wins.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.RichtpreisUtil;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

public class RPVUtil 
{
	private static final Logger LOGGER = Logger.getLogger(RPVUtil.class.getName());
	static 
	{
		try
		{
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		}
		catch (SecurityException exc) { }
	}
	
	/**
	 * Adds all positions recursively
	 */
	private static void add(LeistungPosition lpRoot, List<RichtpreisPosition> rps)
	{
		for (RichtpreisPosition rp: rps)
		{
			// Each converted node is attached before its children are converted, so the source
			// order is kept at every level.
			LeistungPosition lp = RichtpreisUtil.toLeistungPosition(rp);
			lpRoot.getLeistung().add(lp);

			if (!rp.getRichtpreis().isEmpty())
				add(lp, rp.getRichtpreis());
		}
	}


	/**
	 * Adds all positions recursively
	 */
	private static void add(List<LeistungPosition> leistungen, List<RichtpreisPosition> rps)
	{
		for (RichtpreisPosition rp: rps)
		{
			LeistungPosition lp = RichtpreisUtil.toLeistungPosition(rp);
			leistungen.add(lp);

			if (!rp.getRichtpreis().isEmpty())
				add(lp, rp.getRichtpreis());
		}
	}

	
	public static Project createProjectFromRPV(RichtpreisVerzeichnis rpv)
	{
		Project project = new Project();
		add(project.getLeistung(), rpv.getRichtpreis());
		return project;
	}
	
	
	/**
	 * Update infos (e.g. name/version ...) of an RPV file
	 */
	public static void updateMetadataRPV(String sFileLocation, Infos metaInformation)
			throws IOException, JAXBException, XMLStreamException
	{
		try (InputStream is = new FileInputStream(sFileLocation))
		{
			// The whole file is unmarshalled before the output stream opens, because opening a
			// FileOutputStream on the same path truncates the file.
			RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(is);
			rpv.setMetaInformation(metaInformation);
			try (OutputStream os = new FileOutputStream(sFileLocation))
			{
				RPVSerDes.marshal(rpv, os);
			}
		}
	}

	
	/**
	 * Compares the id and, unless both have children, the Neupreis flag
	 */
	public static boolean equalsSimple(RichtpreisPosition rp1, RichtpreisPosition rp2)
	{
		if (rp1 == null || rp2 == null)
			return false;

		if (rp1 == rp2)
			return true;
		
		// A null id on rp1 never matches, not even another null id.
		if (rp1.getId() == null || !rp1.getId().equals(rp2.getId()))
			return false;

		// Two parent nodes match on id alone; the Neupreis flag only counts when at least one side
		// is a leaf.
		if (!rp1.getRichtpreis().isEmpty() && !rp2.getRichtpreis().isEmpty())
			return true;
		
		return LeistungPositionUtil.equalsNeupreis(rp1.isNeupreis(), rp2.isNeupreis());
	}
	

	/**
	 * parent is the dotted code path of the enclosing level, null at the top; it is only used to
	 * build the path passed further down.
	 */
	private static void mergePositions(String parent, List<RichtpreisPosition> to, List<RichtpreisPosition> from)
	{
		for (RichtpreisPosition lpb: from)
		{
			RichtpreisPosition thisLP = null;
			String thisKodex = null;
			for (RichtpreisPosition lp: to)
			{
				if (!RPVUtil.equalsSimple(lp, lpb))
					continue;

				// Only the first matching candidate is used. Two parents are merged recursively, a
				// parent against a leaf throws, and for two leaves the existing entry stays while
				// lpb is dropped.
				if (!lp.getRichtpreis().isEmpty() && !lpb.getRichtpreis().isEmpty())
				{
					thisLP = lp;
					thisKodex = (parent == null ? lp.getId() : (parent + "." + lp.getId()));
					break;
				}
				else if (lp.getRichtpreis().isEmpty() != lpb.getRichtpreis().isEmpty())
					throw new RuntimeException("Mismatch Mother/leaf node (" + lpb.getId() + ")");
				else
				{
					thisLP = lp;
					break;
				}
			}
			// Unmatched positions are appended by reference, so later merges may add children to
			// nodes that still belong to the source tree.
			if (thisLP == null)
				to.add(lpb);
			else
			{
				if (!thisLP.getRichtpreis().isEmpty())
					mergeRichtpreisPositionen(thisKodex, thisLP, lpb);
				else if (!lpb.getRichtpreis().isEmpty())
				{
					String msg = "Inconsistency for " + thisLP.getId() + " (Leaf node vs. not leaf node)";
					LOGGER.severe(msg);
					throw new RuntimeException(msg);
				}
			}
		}
	}
	
	private static void mergeRichtpreisPositionen(String parent, RichtpreisPosition to, RichtpreisPosition from)
	{
		if (!to.getId().equals(from.getId()))
		{
			throw new RuntimeException("Merging inconsistency for " + to.getId() + "vs " + from.getId());
		}
		
		if (!to.getRichtpreis().isEmpty())
		{
			for (RichtpreisPosition lpFrom: from.getRichtpreis())
			{
				RichtpreisPosition thisLP = null;
				String thisLPKodex = null;
				for (RichtpreisPosition lpTo: to.getRichtpreis())
				{
					// Below the top level a match also needs an equal unit price, so a leaf with
					// the same id but a different price is appended as a second entry with that
					// id.
					if (RPVUtil.equalsSimple(lpTo, lpFrom)
							&& LeistungPositionUtil.equalsBigDecimal(
									PositionUtil.getEinheitspreis(lpTo)
									, PositionUtil.getEinheitspreis(lpFrom)
								))
					{
						thisLP = lpTo;
						thisLPKodex = (parent == null ? lpTo.getId() : (parent + "." + lpTo.getId()));
						break;
					}
				}
				if (thisLP == null)
					to.getRichtpreis().add(lpFrom);
				else
					mergeRichtpreisPositionen(thisLPKodex, thisLP, lpFrom);
			}
		}
		else if (!from.getRichtpreis().isEmpty())
			to.getRichtpreis().addAll(from.getRichtpreis());
	}
	
	private static void updateRPV(RichtpreisVerzeichnis rpv, File f) throws IOException, JAXBException
	{
		if (f != null && f.exists())
		{
			if (f.isDirectory())
			{
				LOGGER.info("Directory: " + f);
				// listFiles guarantees no order, and because the first leaf of a matching pair
				// wins, the merged content can depend on that order.
				File[] files = f.listFiles();
				if (files != null)
				{
					for (File sub: files)
						updateRPV(rpv, sub);
				}
			}
			else if (f.getName().endsWith(".rpvx"))
			{
				LOGGER.info("RPV File: " + f);
				RichtpreisVerzeichnis rpvF;
				try (InputStream is = new FileInputStream(f))
				{
					rpvF = RPVSerDes.unmarshal(is);
				}
				mergePositions(null, rpv.getRichtpreis(), rpvF.getRichtpreis());
			}
		}
	}
	
	/**
	 * rpv1 is merged first, so its leaves win over matching leaves from rpv2. The result shares
	 * position objects with both inputs, so merging rpv2 can add children to nodes of rpv1.
	 */
	public static RichtpreisVerzeichnis combineRPVs(RichtpreisVerzeichnis rpv1, RichtpreisVerzeichnis rpv2)
	{
		RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
		mergePositions(null, rpv.getRichtpreis(), rpv1.getRichtpreis());
		mergePositions(null, rpv.getRichtpreis(), rpv2.getRichtpreis());
		return rpv;
	}

	
	public static RichtpreisVerzeichnis createRpvFromFolder(File directory) throws JAXBException, IOException
	{
		RichtpreisVerzeichnis rpv = null;
		LOGGER.info("Directory: " + directory);
		if (directory != null)
		{
			LOGGER.info("Directory: " + directory + ", exists==" + directory.exists()
					+ ", canRead==" + directory.canRead());
			if (directory.exists() && directory.canRead())
			{
				rpv = new RichtpreisVerzeichnis();
				updateRPV(rpv, directory);
			}
		}
		// Returns null with a warning when the directory is null, missing or unreadable; an
		// existing folder with no RPV files yields an empty directory, not null.
		if (rpv == null)
			LOGGER.warning("Failed to load RPV for directory " + directory);
		return rpv;
	}

	public static void main(String[] args) throws IOException, JAXBException, XMLStreamException
	{
		File directory = new File("C:/Users/someuser/Dropbox/BZ/HANDELSKAMMER/Richtpreise");
		RichtpreisVerzeichnis rpv = createRpvFromFolder(directory);
		RPVSerDes.marshal(rpv, new FileOutputStream("C:/Users/someuser/myAVA/rpvs/MERGED.rpvx"));
	}
}
